/*
 * Abstracts which dispatchers coroutines run on, so implementations can supply others.
 */
package app.ui

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun mainDispatcher(): CoroutineDispatcher
    fun ioDispatcher(): CoroutineDispatcher
}
