/*
 * Holds a fixed set of composable lambdas, each built once when the object is first used and then
 * reused by any screen that passes them as content slots. Every lambda has the same shape. It
 * checks the changed flags and composer.skipping to decide whether to run its body or skip it. It
 * wraps the body in optional trace events keyed by the same integer given to
 * composableLambdaInstance. It then emits at most one small piece of UI. itemHint is the only
 * lambda that keeps state: a label stored in the composition's remembered slots.
 */
package app.news.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wien.core.StringResources
import kotlin.random.Random

/**
 * Because these are vals on a singleton, every caller gets the same lambda instance, so a slot
 * parameter holding one of them compares equal from one recomposition to the next.
 */
object ComposableSingletons {

    /**
     * List-item content that shows one example label chosen at random; the choice is fixed for as
     * long as this item stays in the composition.
     */
    val itemHint: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(-1741240243, false) {
            _: LazyItemScope,
            composer: Composer,
            changed: Int, ->
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // The start event is paired with traceEventEnd after the body; both carry the same key
            // as the lambda so a trace can match them.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1741240243,
                    changed,
                    -1,
                    "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-1.<anonymous> (MyViennaScreen.kt:235)"
                )
            }
            // The remembered read and write sit inside their own group, so the slot is found at
            // the same position on every recomposition; endReplaceableGroup must follow before any
            // other UI is emitted.
            composer.startReplaceableGroup(-740439301)
            // Pick one random example label once and keep it across recompositions
            var remembered = composer.rememberedValue()
            // Composer.Empty is returned only when nothing has been stored yet, normally on the
            // first composition, so the random pick happens once and later passes reuse the stored
            // label.
            if (remembered === Composer.Empty) {
                // List.random throws NoSuchElementException if ParkpickerlLabels.labels is empty.
                remembered = ParkpickerlLabels.labels.random(Random)
                composer.updateRememberedValue(remembered)
            }
            // The cast assumes the slot holds the String stored above; any other type stored there
            // would throw ClassCastException.
            val exampleLabel = remembered as String
            composer.endReplaceableGroup()

            // The chosen label appears in quotes after a fixed prefix, with 8 dp of padding below
            // and the theme's onSurface colour and bodyLarge style.
            Text("z.B. \"$exampleLabel\"", Modifier.padding(bottom = 8.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the flags allow skipping, so the previously emitted text,
            // including the remembered label, is kept as it was.
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * List-item content that adds a fixed 16 dp vertical gap and nothing else.
     */
    val itemSpacer: (LazyItemScope, Composer, Int) -> Unit = composableLambdaInstance(-198355032, false) { _: LazyItemScope, composer: Composer,
                                      changed: Int, ->
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -198355032,
                    changed,
                    -1,
                    "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-10.<anonymous> (MyViennaScreen.kt:478)"
                )
            }
            Spacer(Modifier.height(16.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit


    /**
     * Emits no UI; between the trace calls it only takes part in the skip check, so a slot given
     * this lambda stays empty.
     */
    val emptyLambda2: (Composer, Int) -> Unit =
        composableLambdaInstance(682089407, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        682089407,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-2.<anonymous> (MyViennaScreen.kt:306)"
                    )
                }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows the filled credit-card icon.
     */
    val iconLambda3: (Composer, Int) -> Unit =
        composableLambdaInstance(-505154195, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -505154195,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-3.<anonymous> (MyViennaScreen.kt:309)"
                    )
                }
                // The content description is looked up by resource id on each run of the body, so
                // it follows the current locale and configuration.
                Icon(Icons.Filled.CreditCard, contentDescription = stringResource(StringResources.iconLambda3Description))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows the filled notifications icon, with its description taken from
     * StringResources.
     */
    val iconLambda4: (Composer, Int) -> Unit =
        composableLambdaInstance(1365692886, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1365692886,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-4.<anonymous> (MyViennaScreen.kt:315)"
                    )
                }
                Icon(Icons.Filled.Notifications, contentDescription = stringResource(StringResources.iconLambda4Description))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows the filled account-circle icon, with its description taken from
     * StringResources.
     */
    val iconLambda5: (Composer, Int) -> Unit =
        composableLambdaInstance(-1779442123, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1779442123,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-5.<anonymous> (MyViennaScreen.kt:322)"
                    )
                }
                Icon(Icons.Filled.AccountCircle, contentDescription = stringResource(StringResources.iconLambda5Description))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows a single line of text from StringResources with Text's default
     * style.
     */
    val textLambda6: (Composer, Int) -> Unit =
        composableLambdaInstance(1615632196, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1615632196,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-6.<anonymous> (MyViennaScreen.kt:378)"
                    )
                }
                Text(text = stringResource(StringResources.textLambda6Label))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows the search icon; Icons.Default refers to the same icon set as
     * Icons.Filled.
     */
    val iconLambda7: (Composer, Int) -> Unit =
        composableLambdaInstance(-1424553083, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1424553083,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-7.<anonymous> (MyViennaScreen.kt:381)"
                    )
                }
                Icon(Icons.Default.Search, contentDescription = stringResource(StringResources.iconLambda7Description))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Slot content that shows the microphone icon, with its description taken from
     * StringResources.
     */
    val iconLambda8: (Composer, Int) -> Unit =
        composableLambdaInstance(-1866172125, false) { composer: Composer, changed: Int ->
            if (changed and 0xb != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1866172125,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-8.<anonymous> (MyViennaScreen.kt:388)"
                    )
                }
                Icon(Icons.Default.Mic, contentDescription = stringResource(StringResources.iconLambda8Description))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    /**
     * Column-scoped content that emits nothing. It still uses the 0x51 mask and 0x10 skip value,
     * the same as the other scoped lambdas.
     */
    val searchBarLambda9: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(2130678666, false) { _: ColumnScope, composer: Composer,
                                              changed: Int, ->
            if (changed and 0x51 != 0x10 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2130678666,
                        changed,
                        -1,
                        "at.wien.live.ui.components.home.compose.ComposableSingletons\$MyViennaScreenKt.lambda-9.<anonymous> (MyViennaScreen.kt:397)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as (ColumnScope, Composer, Int) -> Unit
}
