/*
 * Holds two composable lambdas for the video player, each created once through
 * composableLambdaInstance and stored as a (Composer, Int) -> Unit field. One passes a video icon
 * description string to M_2.b. The other calls VideoPlayerScreen with a fixed playlist address.
 */
package app.news.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import O.M_2
import B0.i_2
import androidx.compose.runtime.internal.composableLambdaInstance
import J.a_2
import app.wien.core.StringResources

/** Einmalig erzeugte Composable-Lambdas des Videoplayers. */
object ComposableSingletonsVideoPlayerScreenKt {
    /**
     * The key given here is the same one VideoPlayerLambda1 reports to traceEventStart.
     */
    val videoPlayerLambda1 = composableLambdaInstance((-169758038), false, VideoPlayerLambda1) as (Composer, Int) -> Unit

    val videoPlayerLambda2 = composableLambdaInstance(2098517271, false, VideoPlayerLambda2) as (Composer, Int) -> Unit

    internal object VideoPlayerLambda1 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart((-169758038), changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$VideoPlayerScreenKt.lambda-1.<anonymous> (VideoPlayerScreen.kt:111)")
                }
                // The description is resolved through i_2.a from
                // StringResources.videoIconDescription. Unlike the speech input icon call, no
                // color resource is resolved, and 0L is passed in that position.
                M_2.b(a_2.a(H.b_2.a), i_2.a(StringResources.videoIconDescription, composer, 0), null, 0L, composer, 0, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
    }

    internal object VideoPlayerLambda2 : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // The skip check is inverted into an early return, but the result is the same as the
            // if/else form: with flags masked by 11 equal to 2 while the composer is skipping,
            // nothing else runs.
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd();
                return;
            }
            if (isTraceInProgress()) {
                traceEventStart(2098517271, changed, -1, "at.wien.live.ui.components.home.compose.ComposableSingletons\$VideoPlayerScreenKt.lambda-2.<anonymous> (VideoPlayerScreen.kt:123)")
            }
            // Calls VideoPlayerScreen with a fixed playlist URL, an empty callback and null,
            // followed by the trailing values 54 and 4.
            VideoPlayerScreen("https://media.example/vod/playlist.m3u8", {}, null, composer, 54, 4);
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
