/*
 * Models speech recognition as a closed set of states. Idle and Stopped carry no data, Started
 * holds the partial text and an optional sound level, Finished holds the final text, and Error
 * holds a message.
 */
package app.news.ui

/**
 * Represents the state of speech recognition
 */
sealed interface SpeechRecognitionState {
    object Idle : SpeechRecognitionState
    data class Started(
        val resultText: String,
        val soundLevelRmsdB: Float? = null
    ) : SpeechRecognitionState
    data class Finished(val resultText: String) : SpeechRecognitionState
    data class Error(val errorMessage: String) : SpeechRecognitionState
    object Stopped : SpeechRecognitionState
}
