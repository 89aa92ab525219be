package app.ui

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A click runs the suspending block in the scope of the view's lifecycle owner (the main scope for
 * a view outside one), starting at once on the main thread.
 */
fun View.onClickSuspend(block: suspend () -> Unit) = setOnClickListener {
    (findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()).launch { block() }
}
