/*
 * Extension functions on HomeViewModel that rewrite speechInputState inside stateFlow through
 * atomic update calls, whose lambdas may rerun if another write lands first. updateState replaces
 * the speech state outright, while the other two edit fields of a Started state.
 */
package app.home

import app.news.ui.SpeechRecognitionState
import kotlinx.coroutines.flow.update

fun HomeViewModel.updateState(
    newState: SpeechRecognitionState,
) {
    stateFlow.update { oldState ->
        oldState.copy(speechInputState = newState)

    }
}

fun HomeViewModel.updateResultText(
    resultText: String = "",
) {
    // If speech input is not Started yet, a new Started state carrying the text is created, so a
    // result text always moves the state to Started.
    stateFlow.update { oldState ->
        when (val state = oldState.speechInputState) {
            is SpeechRecognitionState.Started -> {
                oldState.copy(speechInputState = state.copy(resultText = resultText))
            }

            else -> oldState.copy(
                speechInputState = SpeechRecognitionState.Started(
                    resultText = resultText,
                )
            )
        }
    }
}

fun HomeViewModel.updateRmsDb(
    rmsdB: Float?,
) {

    // Sound levels that arrive outside Started are dropped, and the state stays as it was.
    stateFlow.update { oldState ->
        when (val state = oldState.speechInputState) {
            is SpeechRecognitionState.Started -> {
                oldState.copy(speechInputState = state.copy(soundLevelRmsdB = rmsdB))
            }

            else -> oldState
        }
    }
}
