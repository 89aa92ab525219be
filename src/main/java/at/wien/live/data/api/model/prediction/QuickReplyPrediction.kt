/*
 * Wraps a quick reply as a prediction, titled by default with its shown text.
 */
package at.wien.live.data.api.model.prediction

data class QuickReplyPrediction(
    val data: QuickRepliesAdvanced,
    val title: String = data.messageToShow
) : Prediction()
