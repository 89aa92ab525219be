/*
 * Turns a Flow into Compose State that updates only while a lifecycle is at least minActiveState.
 * The StateFlow variant hands off to the Flow one, using the flow's current value and the
 * composition's lifecycle owner.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
public fun <T> Flow<T>.collectFlowAsStateWithLifecycle(
    initialValue: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> {
    // produceState restarts its producer whenever the flow, initial value, lifecycle, minimum
    // state or context changes.
    return produceState(
        initialValue, this, lifecycle, minActiveState, context
    ) {
        // Collection is cancelled when the lifecycle drops below minActiveState and starts again
        // from the beginning when it rises back.
        lifecycle.repeatOnLifecycle(minActiveState) {
            if (context == EmptyCoroutineContext) {
                this@collectFlowAsStateWithLifecycle.collect { this@produceState.value = it }
            } else withContext(context) {
                this@collectFlowAsStateWithLifecycle.collect { this@produceState.value = it }
            }
        }
    }
}

@Composable
public fun <T> StateFlow<T>.collectStateFlowAsStateWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = collectFlowAsStateWithLifecycle(value, lifecycleOwner.lifecycle, minActiveState, context)
