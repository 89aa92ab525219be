package at.wien.live.ui.components.home

import kotlinx.coroutines.delay

/**
 * Suspends for 500 ms.
 */
suspend fun delayBeforeOnResume() {
    // Cancellable: throws CancellationException if the caller is cancelled during the wait.
    delay(500L)
}
