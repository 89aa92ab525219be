/*
 * Sets composable content on an activity by reusing a ComposeView that is already the first child
 * of the content frame, or else creating one, and attaches the optional parent composition context
 * either way. For a new view, the decor view first gets the activity as lifecycle,
 * view-model-store and saved-state owner wherever none is set, since the composition looks these
 * up in the view tree.
 */
package app.ui.backpress

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shared parameters for a newly set ComposeView, wrapping its content in both directions.
 */
private val wrapContentParams: ViewGroup.LayoutParams =
  ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

public fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
  // Reuses a ComposeView already placed in the content frame, if any.
  val existingComposeView = this.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
  // The reuse path sets no view tree owners and keeps the existing view's layout parameters.
  if (existingComposeView != null) {
    existingComposeView.setParentCompositionContext(parent)
    existingComposeView.setContent(content)
  } else {
    val composeView = ComposeView(this)
    composeView.setParentCompositionContext(parent)
    composeView.setContent(content)
    // Runs before setContentView so the owners are in place once the view is attached and starts
    // composing.
    ensureViewTreeOwners()
    this.setContentView(composeView, wrapContentParams)
  }
}

// Installs the activity as view tree owner wherever none is set yet.
private fun ComponentActivity.ensureViewTreeOwners() {
  val decorView = this.window.decorView
  if (decorView.findViewTreeLifecycleOwner() == null) {
    decorView.setViewTreeLifecycleOwner(this)
  }
  if (decorView.findViewTreeViewModelStoreOwner() == null) {
    decorView.setViewTreeViewModelStoreOwner(this)
  }
  if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
    decorView.setViewTreeSavedStateRegistryOwner(this)
  }
}
