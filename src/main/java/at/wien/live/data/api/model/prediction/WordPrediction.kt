/*
 * Holds one scored word as an immutable Prediction subtype, with its type kept as plain text.
 */
package at.wien.live.data.api.model.prediction

 data class WordPrediction(
    val word: String,
    val score: Int,
    val type: String
) : Prediction()
