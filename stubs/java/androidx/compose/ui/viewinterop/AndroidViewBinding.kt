// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (the registry doesn't serve
// that artifact): shows a view binding's root inside the composition, built on AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    // Unlike the library, which hands the binding's root itself to AndroidView, this stub wraps
    // the root in an extra FrameLayout that keeps the binding in its tag.
    AndroidView(
        factory = { context ->
            val container = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), container, false)
            container.addView(binding.root)
            container.tag = binding
            container
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { container: FrameLayout -> bindingOf<T>(container).reset() } },
        onRelease = { container -> bindingOf<T>(container).onRelease() },
        update = { container -> bindingOf<T>(container).update() },
    )
}

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> bindingOf(container: FrameLayout): T = container.tag as T
