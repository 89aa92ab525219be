/*
 * Registers a back-press callback scoped to the composable with the nearest dispatcher, keeps its
 * enabled flag and handler current across recompositions, and removes it on disposal or when the
 * lifecycle owner or dispatcher changes.
 */
package app.ui.backpress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
public fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
  val currentOnBack: State<() -> Unit> = rememberUpdatedState(onBack)
  // Created only once, so the handler is read through the state rather than captured, and later
  // onBack lambdas still run.
  val backCallback = remember {
    OnBackCallback(enabled, currentOnBack)
  }
  SideEffect {
    backCallback.isEnabled = enabled
  }
  val owner = OnBackPressedOwnerLocal.current()
    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
  val backDispatcher = owner.onBackPressedDispatcher
  val lifecycleOwner = LocalLifecycleOwner.current
  DisposableEffect(lifecycleOwner, backDispatcher) {
    backDispatcher.addCallback(lifecycleOwner, backCallback)
    onDispose {
      backCallback.remove()
    }
  }
}

/**
 * Reads the handler at call time, not when the callback was built.
 */
internal fun currentOnBack(onBackState: State<() -> Unit>): () -> Unit {
  return onBackState.value
}
