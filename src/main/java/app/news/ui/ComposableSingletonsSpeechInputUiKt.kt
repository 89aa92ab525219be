/*
 * Holds nine composable lambdas for the speech input screens. Each is created once through
 * composableLambdaInstance when the object is first accessed, and is then reused as a (Composer,
 * Int) -> Unit field. Each field wraps one internal object. That object's invoke either skips its
 * group or runs its body between optional trace markers. Seven bodies call SpeechInputOverlay with
 * a fixed sample state and empty callbacks. One body passes string and color resources to M_2.b,
 * and one emits nothing between its markers.
 */
package app.news.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import O.M_2
import B0.b_2
import B0.i_2
import K.f_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambdaInstance
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources

/** Einmalig erzeugte Composable-Lambdas der Spracheingabe. */
object ComposableSingletonsSpeechInputUiKt {
    /**
     * The integer key here is the same one this lambda's invoke passes to traceEventStart, so
     * trace events line up with this instance. The false argument creates the instance untracked.
     * Every field below follows this pattern with its own key and body object.
     */
    val speechInputLambda1 = composableLambdaInstance(865369962, false, SpeechInputLambda1) as (Composer, Int) -> Unit

    val speechInputLambda2 = composableLambdaInstance((-38280759), false, SpeechInputLambda2) as (Composer, Int) -> Unit

    val speechInputLambda3 = composableLambdaInstance(1417318, false, SpeechInputLambda3) as (Composer, Int) -> Unit

    val speechInputLambda4 = composableLambdaInstance((-1442509876), false, SpeechInputLambda4) as (Composer, Int) -> Unit

    val speechInputLambda5 = composableLambdaInstance((-2092236010), false, SpeechInputLambda5) as (Composer, Int) -> Unit

    val speechInputLambda6 = composableLambdaInstance((-34681583), false, SpeechInputLambda6) as (Composer, Int) -> Unit

    val speechInputLambda7 = composableLambdaInstance((-111915947), false, SpeechInputLambda7) as (Composer, Int) -> Unit

    val speechInputLambda8 = composableLambdaInstance((-1447677825), false, SpeechInputLambda8) as (Composer, Int) -> Unit

    val speechInputLambda9 = composableLambdaInstance((-387472557), false, SpeechInputLambda9) as (Composer, Int) -> Unit

    /**
     * As a stateless object, its invoke depends only on the composer and the change flags it
     * receives.
     */
    internal object SpeechInputLambda1 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // The body is skipped only when the change flags masked with 11 equal 2 and the
            // composer reports it is skipping. In every other case, including a first composition
            // where skipping is false, the body runs.
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    // Tracing is checked separately before the start and before the end, so no
                    // trace calls happen while tracing is off. The label string is used only as
                    // the trace event name.
                    traceEventStart(865369962, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-1.<anonymous> (SpeechInputUi.kt:78)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // skipToGroupEnd keeps this group's previously composed content instead of running
                // the body again.
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda2 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-38280759, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-2.<anonymous> (SpeechInputUi.kt:81)")
                }
                // The speech input icon description string is resolved through i_2.a, and the icon
                // color through b_2.a, each with the current composer. Both results are passed to
                // M_2.b together with the result of f_2.a.
                M_2.b(f_2.a(H.c_2.a_2.a), i_2.a(StringResources.speechInputIconDescription, composer, 0), null, b_2.a(WindowStyleResources.speechInputIconColor, composer, 0), composer, 0, 4);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda3 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(1417318, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-3.<anonymous> (SpeechInputUi.kt:298)")
                }
                // Calls SpeechInputOverlay with a Started state holding a sample question, three
                // empty callbacks and a Modifier passed through q_2.d. The trailing 28080 and 0
                // are forwarded unchanged with the composer.
                SpeechInputOverlay(SpeechRecognitionState.Started("Wie wird das Wetter?"), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda4 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1442509876, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-4.<anonymous> (SpeechInputUi.kt:312)")
                }
                // The call is identical to the one in SpeechInputLambda3, so both lambdas produce
                // the same overlay for the same inputs.
                SpeechInputOverlay(SpeechRecognitionState.Started("Wie wird das Wetter?"), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda5 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-2092236010, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-5.<anonymous> (SpeechInputUi.kt:326)")
                }
                // Uses a longer sample question and passes a second Started argument of 7.5f. All
                // other arguments match the shorter Started samples.
                SpeechInputOverlay(SpeechRecognitionState.Started("Ich habe mehrere Fragen: Wie heißt der Bürgermeister, und was passiert bei einer Sitzung genau??", 7.5f), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda6 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-34681583, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-6.<anonymous> (SpeechInputUi.kt:343)")
                }
                // A Finished state replaces Started here, holding a complete sample question. The
                // callbacks and modifier are unchanged.
                SpeechInputOverlay(SpeechRecognitionState.Finished("Wie heißt der Bürgermeister, und wie seine Stellvertreterin?"), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda7 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-111915947, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-7.<anonymous> (SpeechInputUi.kt:359)")
                }
                // Stopped is passed as an object with no text, and it is the only call here whose
                // trailing flag value is 28086 instead of 28080.
                SpeechInputOverlay(SpeechRecognitionState.Stopped, {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28086, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda8 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1447677825, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-8.<anonymous> (SpeechInputUi.kt:373)")
                }
                // Passes an Error state carrying a fixed German error message, with the same empty
                // callbacks and modifier.
                SpeechInputOverlay(SpeechRecognitionState.Error("Allgemeiner Fehler bei der Spracheingabe. Bitte versuchen Sie es erneut."), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object SpeechInputLambda9 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-387472557, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$SpeechInputUiKt.lambda-9.<anonymous> (SpeechInputUi.kt:387)")
                }
                // This call matches SpeechInputLambda8 argument for argument.
                SpeechInputOverlay(SpeechRecognitionState.Error("Allgemeiner Fehler bei der Spracheingabe. Bitte versuchen Sie es erneut."), {}, {}, {}, q_2.d(Modifier, 0.0f, 1, null), composer, 28080, 0);
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }
}
