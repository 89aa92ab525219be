/*
 * Runs voice search on MyViennaFragment. startSpeechInput checks microphone permission and either
 * starts at once, shows a rationale dialog, or requests the permission.
 * showSpeechOverlayAndStartInput opens search, hides the result list, and starts a
 * SpeechRecognizer for de-AT. The recognizer callbacks push partial text, loudness, errors and the
 * final result into homeViewModel. A final result is then written into the search view after a
 * pause. The fragment's speechRecognizer field is shared: startSpeechRecognizerListening
 * overwrites it, and stopSpeechRecognizer or a final result destroys it.
 */
package app.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.RecognitionListener
import android.speech.RecognitionSupport
import android.speech.RecognitionSupportCallback
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.news.ui.SpeechRecognitionState
import app.wien.core.StringResources
import at.wien.live.ui.components.home.MyViennaFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.capitalizeFirst

internal fun MyViennaFragment.startSpeechInput() {
    // With no attached context nothing happens, not even a permission request.
    context?.also { context ->
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED) {
            showSpeechOverlayAndStartInput()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            if (Logger.loggerCount() > 0) Logger.debug(null, "startSpeechInput() showing rationale UI")
            showRationaleDialog {
                audioAccessRequest.launch(Manifest.permission.RECORD_AUDIO)
            }
        } else {
            audioAccessRequest.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}

/**
 * Turns a SpeechRecognizer error code into display text. Server and busy errors use fixed English
 * text, all other known codes use string resources, and unlisted codes get the unknown-error text.
 */
private fun MyViennaFragment.speechErrorMessage(code: Int): String {
    return when (code) {
        SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> getString(StringResources.speechErrorNetworkTimeout)
        SpeechRecognizer.ERROR_NETWORK -> getString(StringResources.speechErrorNetwork)
        SpeechRecognizer.ERROR_AUDIO -> getString(StringResources.speechErrorAudio)
        SpeechRecognizer.ERROR_SERVER -> "Error from server"
        SpeechRecognizer.ERROR_CLIENT -> getString(StringResources.speechErrorClient)
        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> getString(StringResources.speechErrorSpeechTimeout)
        SpeechRecognizer.ERROR_NO_MATCH -> getString(StringResources.speechErrorNoMatch)
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> getString(StringResources.speechErrorInsufficientPermissions)
        SpeechRecognizer.ERROR_CANNOT_CHECK_SUPPORT -> getString(StringResources.speechErrorCannotCheckSupport)
        else -> getString(StringResources.speechErrorUnknown)
    }
}

/**
 * Stops and destroys the recognizer, makes the result list visible again, and returns the view
 * model to Idle.
 */
internal fun MyViennaFragment.resetSpeechInput() {
    stopSpeechRecognizer()
    getSearchResultContainer().root.visibility = View.VISIBLE
    homeViewModel.updateState(SpeechRecognitionState.Idle)
}

/**
 * Shown only while an activity is attached. Cancelling just logs, so no permission request
 * follows.
 */
private fun MyViennaFragment.showRationaleDialog(onUserContinues: () -> Unit) {
    activity?.also {
        AlertDialog.Builder(it)
            .setPositiveButton(getString(StringResources.rationaleContinue)) { _, _ ->
                if (Logger.loggerCount() > 0) Logger.debug(null, "User wants to continue")
                onUserContinues.invoke()
            }
            .setTitle(getString(StringResources.rationaleTitle))
            .setMessage(getString(StringResources.rationaleMessage))
            .setOnCancelListener {
                // The user cancelled the dialog
                if (Logger.loggerCount() > 0) Logger.debug(null, "User cancelled")
            }
            .setCancelable(true)
            .show()
    }
}

internal fun MyViennaFragment.showSpeechOverlayAndStartInput() {
    // Runs in lifecycleScope, so the delayed start is dropped if the fragment's lifecycle is
    // destroyed first.
    lifecycleScope.launch {
        delay(50L)
        openSearch()
        getSearchResultContainer().root.visibility = View.INVISIBLE
        // The listening state is set before recognition begins, so the overlay shows listening
        // before the first callback can arrive.
        homeViewModel.setListeningState()
        startSpeechRecognizerListening()
    }
}

internal fun MyViennaFragment.startSpeechRecognizerListening() {
    // A new recognizer replaces the field on each call, and the previous one is not destroyed
    // here. The SpeechRecognizer API expects creation and use on the main thread.
    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
    val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "de-AT")
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "de-AT")
        // Asks for only one final match, and partial results are enabled so text can update while
        // the user speaks.
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    }
    speechRecognizer.setRecognitionListener(object : RecognitionListener {
        override fun onBeginningOfSpeech() {
            if (Logger.loggerCount() > 0) Logger.debug(null, "onBeginningOfSpeech")
        }
        override fun onBufferReceived(buffer: ByteArray?) {
            if (Logger.loggerCount() > 0) Logger.debug(null, "onBufferReceived: $buffer")
        }
        override fun onEndOfSpeech() {
            if (Logger.loggerCount() > 0) Logger.debug(null, "onEndOfSpeech")
        }
        override fun onError(code: Int) {
            val errorMessage = speechErrorMessage(code)
            if (Logger.loggerCount() > 0) Logger.warn(null, "onError $code - $errorMessage")
            // An error only moves the state to Error with the message; the recognizer is neither
            // stopped nor destroyed here.
            homeViewModel.updateState(SpeechRecognitionState.Error(errorMessage))
        }

        override fun onEvent(eventType: Int, params: Bundle) {
            if (Logger.loggerCount() > 0) Logger.debug(null, "onEvent $eventType")
        }
        override fun onPartialResults(results: Bundle) {
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if (!matches.isNullOrEmpty()) {
                if (Logger.loggerCount() > 0) Logger.debug(null, "onPartialResults: ${matches.first()}")
                // Partial text is shown capitalized, for example "stephansplatz" becomes
                // "Stephansplatz".
                homeViewModel.updateResultText(matches.first().capitalizeFirst())
            }
        }

        override fun onReadyForSpeech(bundle: Bundle?) {
            if (Logger.loggerCount() > 0) Logger.debug(null, "onReadyForSpeech")
        }

        override fun onResults(results: Bundle) {
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            if (Logger.loggerCount() > 0) Logger.debug(null, "onResults: ${matches?.joinToString("\n")}")
            // Without a match, or without a match list, the query becomes the empty string.
            val speech = matches?.firstOrNull() ?: ""
            // The Finished state shows the capitalized text, while the later search query gets the
            // text as recognized.
            homeViewModel.updateState(SpeechRecognitionState.Finished(speech.capitalizeFirst()))
            speechRecognizer.destroy()
            vibrate()

            // After 1300 ms, the recognized text is submitted as the query (the true argument).
            // The results become visible and the state returns to Idle.
            lifecycleScope.launch {
                delay(1300L)
                getSearchResultContainer().searchView.setQuery(speech, true)
                getSearchResultContainer().root.visibility = View.VISIBLE
                homeViewModel.updateState(SpeechRecognitionState.Idle)
            }
        }

        override fun onRmsChanged(rms: Float) {
            // Feeds each loudness reading to the view model, for example to animate the listening
            // indicator.
            homeViewModel.updateRmsDb(rms)
        }
    })

    // Listening starts before the support check below. That check only logs and never changes the
    // recognizer's language.
    speechRecognizer.startListening(speechRecognizerIntent)
    // checkRecognitionSupport exists only from API 33, so older devices skip the language check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val executor = Executors.newSingleThreadExecutor()
        speechRecognizer.checkRecognitionSupport(speechRecognizerIntent, executor, object : RecognitionSupportCallback {
            override fun onSupportResult(recognitionSupport: RecognitionSupport) {
                // One answer is all this executor serves.
                executor.shutdown()
                // Neither outcome changes the running session; the result is only logged and
                // recorded in Crashlytics.
                val supportedLanguages = recognitionSupport.supportedOnDeviceLanguages
                if (!supportedLanguages.contains("de-AT")) {
                    val fallbackLanguage = "de-DE"

                    if (supportedLanguages.contains(fallbackLanguage)) {
                        if (Logger.loggerCount() > 0)
                            Logger.info(null, "Speech recognition: Fallback language $fallbackLanguage is supported on this device.")
                        FirebaseCrashlytics.getInstance().log("Speech recognition: Fallback language $fallbackLanguage is supported on this device.")
                    } else {
                        if (Logger.loggerCount() > 0) Logger.warn(null, "Speech recognition: Neither de-AT nor de-DE is supported on this device.")
                        FirebaseCrashlytics.getInstance().log("Speech recognition: Neither de-AT nor de-DE is supported on this device.")
                    }
                }
            }
            override fun onError(error: Int) {
                // The executor is shut down here too, since it serves just this single check.
                executor.shutdown()
                if (Logger.loggerCount() > 0) Logger.warn(null, "Speech recognition: Error checking recognition support: $error")
                FirebaseCrashlytics.getInstance().log("Speech recognition: Error checking recognition support: $error")
            }
        })
    }
}

internal fun MyViennaFragment.stopSpeechRecognizer() {
    // The listener is removed first, so stopping and destroying cannot trigger further callbacks
    // into the fragment.
    speechRecognizer.setRecognitionListener(null)
    speechRecognizer.stopListening()
    speechRecognizer.destroy()
}

/**
 * Vibrates for 150 ms. From API 26 it uses amplitude 50 on the 1–255 scale; older devices get the
 * duration only. Without a vibrator service nothing happens.
 */
private fun MyViennaFragment.vibrate() {
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibrationEffect =
            VibrationEffect.createOneShot(150, 50)
        vibrator?.vibrate(vibrationEffect)
    } else {
        vibrator?.vibrate(150)
    }
}
