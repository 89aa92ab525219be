/*
 * Turns a LiveData into Compose State that is updated while the current lifecycle owner is active.
 */
package livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    @Suppress("UNCHECKED_CAST")
    val stateLiveData = remember { mutableStateOf(if (isInitialized) value as T else initial) }
    // Re-subscribes when the LiveData or the owner changes; removing the observer on dispose stops
    // an old subscription from writing into this state.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { stateLiveData.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return stateLiveData
}
