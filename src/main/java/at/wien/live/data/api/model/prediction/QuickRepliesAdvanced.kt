/*
 * One quick reply: the text to show, optional text for the server, and a type string.
 */
package at.wien.live.data.api.model.prediction

data class QuickRepliesAdvanced(
    val messageToSendToServer: String?,
    val messageToShow: String,
    val type: String
)
