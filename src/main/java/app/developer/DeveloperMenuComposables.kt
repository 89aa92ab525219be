/*
 * Holds six prebuilt Compose lambdas for the developer menu, each created once through
 * composableLambdaInstance as a public val and backed by the Content function of a nested object.
 * Every Content has the same shape: it either runs its body or calls skipToGroupEnd on the
 * composer. When it runs, it wraps the body in a trace section opened with the same integer that
 * was given to composableLambdaInstance for that lambda. The bodies draw a title text, an icon,
 * two sample contact cards built from identical literal values, and two calls to
 * CardTitleBinding.Preview. The nested objects hold no fields, so no state is shared between the
 * lambdas.
 */
package app.developer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.wien.core.StringResources
import app.model.DeveloperUiState

// Shared composable lambda instances used by the developer menu screen.
internal object DeveloperMenuComposables {
    /**
     * Each val is built once when the object initializes, so every reference returns the same
     * lambda instance; the false argument is the tracked flag of composableLambdaInstance.
     */
    val titleLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-588488193, false, TitleLambda::Content) as (Composer, Int) -> Unit
    val iconLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(823216192, false, IconLambda::Content) as (Composer, Int) -> Unit
    val sectionLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-1178081029, false, SectionLambda::Content) as (Composer, Int) -> Unit
    val contactFieldLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(1129075379, false, ContactFieldLambda::Content) as (Composer, Int) -> Unit
    val contactLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(1899179152, false, ContactLambda::Content) as (Composer, Int) -> Unit
    val footerLambda: (Composer, Int) -> Unit =
        composableLambdaInstance(-2082882373, false, FooterLambda::Content) as (Composer, Int) -> Unit

    object TitleLambda {
        /**
         * Renders the fixed "Developer Menu" text through O.K0_2.b; apart from the text, the
         * composer and the trailing integers, every argument is null, zero or false.
         */
        fun Content(composer: Composer, changed: Int) {
            // Skips when the inputs are unchanged and the composer allows skipping.
            if ((changed and 0xB != 2) || !composer.skipping) {
                // The start and end calls are each guarded by isTraceInProgress, so the trace
                // section opened before the body is closed after it whenever tracing is on.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -588488193,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-1.<anonymous> (DeveloperMenuScreen.kt:69)",
                    )
                }
                O.K0_2.b(
                    "Developer Menu",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Leaves the previously composed content of this group in place instead of running
                // the body again.
                composer.skipToGroupEnd()
            }
        }
    }

    object IconLambda {
        fun Content(composer: Composer, changed: Int) {
            if ((changed and 0xB != 2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        823216192,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-2.<anonymous> (DeveloperMenuScreen.kt:78)",
                    )
                }
                // The second argument is derived from StringResources.iconDescription together
                // with the composer, so that text comes from string resources rather than from a
                // literal.
                O.M_2.b(
                    K.c_2.a(H.c_2.a_2.a),
                    B0.i_2.a(StringResources.iconDescription, composer, 0),
                    null,
                    O.Q_2.a.a(
                        composer,
                        O.Q_2.b,
                    ).D(),
                    composer,
                    0,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Same skip path as the other lambdas; only the body and trace label differ.
                composer.skipToGroupEnd()
            }
        }
    }

    object SectionLambda {
        fun Content(composer: Composer, changed: Int) {
            if ((changed and 0xB != 2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1178081029,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-3.<anonymous> (DeveloperMenuScreen.kt:112)",
                    )
                }
                // SectionLambda and FooterLambda have the same body, but they remain separate
                // instances with different trace labels.
                CardTitleBinding.Preview(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    object ContactFieldLambda {
        fun Content(composer: Composer, changed: Int) {
            if ((changed and 0xB != 2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1129075379,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-4.<anonymous> (DeveloperMenuScreen.kt:220)",
                    )
                }
                // Builds the sample from DeveloperUiState.create() and overrides the first
                // property plus icon, id and status. ContactLambda passes the same three literals
                // and icon separately, so an edit to one sample should be mirrored in the other.
                CardTitleBinding.CardWithState(
                    // The second value keeps its default.
                    DeveloperUiState.create().copy(
                        "123456789",
                        icon = CardTitleBinding.icon(),
                        id = "1b128anb71ba6gp81n",
                        status = "Nicht verfügbar",
                    ),
                    DeveloperMenuComposables.ContactFieldLambda.EmptyClickLambda::click,
                    composer,
                    48,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

        /**
         * Supplies a click callback that does nothing and returns Unit; it is passed by function
         * reference to CardWithState.
         */
        object EmptyClickLambda {
            fun click() = Unit
        }
    }

    object ContactLambda {
        fun Content(composer: Composer, changed: Int) {
            if ((changed and 0xB != 2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1899179152,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-5.<anonymous> (DeveloperMenuScreen.kt:236)",
                    )
                }
                // Takes the same values as ContactFieldLambda, but as separate arguments instead
                // of a DeveloperUiState.
                CardTitleBinding.CardWithStrings(
                    "123456789",
                    CardTitleBinding.icon(),
                    "1b128anb71ba6gp81n",
                    "Nicht verfügbar",
                    composer,
                    3510,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    object FooterLambda {
        fun Content(composer: Composer, changed: Int) {
            if ((changed and 0xB != 2) || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2082882373,
                        changed,
                        -1,
                        "at.wien.live.ui.components.developer.ComposableSingletons\$DeveloperMenuScreenKt.lambda-6.<anonymous> (DeveloperMenuScreen.kt:249)",
                    )
                }
                // Identical to SectionLambda's body, so a change meant for both must be made in
                // both places.
                CardTitleBinding.Preview(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
