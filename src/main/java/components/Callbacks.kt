package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A callback that stays the same object across recompositions and always runs the latest [f].
 */
@Composable
fun rememberCallback(f: () -> Unit): () -> Unit {
    val current by rememberUpdatedState(f)
    return remember { { current() } }
}

/** [rememberCallback] for a callback with two arguments. */
@Composable
fun <A, B> rememberPairCallback(f: (A, B) -> Unit): (A, B) -> Unit {
    val current by rememberUpdatedState(f)
    return remember { { a: A, b: B -> current(a, b) } }
}
