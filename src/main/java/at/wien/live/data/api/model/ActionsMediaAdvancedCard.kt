/*
 * Card payload with optional image and subtitle, tagged genericCard.
 */
package at.wien.live.data.api.model

data class ActionsMediaAdvancedCard(
    val imageURL: String?,
    val buttons: List<ActionsMediaAdvancedCardButtons>,
    val subTitle: String?,
    val title: String,
) : ActionsMediaAdvanced("genericCard")
