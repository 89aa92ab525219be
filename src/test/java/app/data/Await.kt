/*
 * Bridges coroutines and LiveData to blocking test code. onMain starts work on the main dispatcher
 * and drives the looper until that work ends. awaitValue suspends until a LiveData holds a
 * matching value.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/** Runs block on the main dispatcher, as the screens do, turning the main looper until it ends. */
fun <T> onMain(block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.Main).async { block() }
    // The main dispatcher only runs the block when the looper is turned, so a plain blocking await
    // on this thread would never see it finish. The check fails once turnUntil's 15 s pass.
    check(at.wien.live.InApp.turnUntil { result.isCompleted }) { "timed out" }
    // The job has already completed here, so runBlocking only unwraps its value or rethrows its
    // exception.
    return runBlocking { result.await() }
}

/** The first value this LiveData holds that matches. */
suspend fun <T> LiveData<T>.awaitValue(matches: (T) -> Boolean = { true }): T = suspendCancellableCoroutine { continuation ->
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (matches(value)) {
                // The observer is removed before resuming, so a later matching value cannot resume
                // the continuation a second time.
                removeObserver(this)
                continuation.resume(value)
            }
        }
    })
}
