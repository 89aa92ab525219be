/*
 * Supplies the standard coroutine dispatchers: Dispatchers.IO for blocking work and
 * Dispatchers.Main for the UI thread.
 */
package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

// Default dispatchers
class DefaultDispatchers : DispatcherProvider {
    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
}
