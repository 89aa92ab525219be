/*
 * One card button pairing a url with its label.
 */
package at.wien.live.data.api.model

data class ActionsMediaAdvancedCardButtons(
    val url: String,
    val title: String,
)
