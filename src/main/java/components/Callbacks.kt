package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * One callback instance for the life of the composition that always calls the latest block, so
 * passing it on does not recompose the receiver.
 */
@Composable
fun rememberCallback(block: () -> Unit): () -> Unit {
    val latest by rememberUpdatedState(block)
    return remember { { latest() } }
}

@Composable
fun <A, B> rememberPairCallback(block: (A, B) -> Unit): (A, B) -> Unit {
    val latest by rememberUpdatedState(block)
    return remember { { a: A, b: B -> latest(a, b) } }
}
