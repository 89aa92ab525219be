/*
 * Adapts a plain function into a LiveData Observer, with equality and hash based on the wrapped
 * function so two adapters around one function count as one observer.
 */
package at.wien.live.ui.components.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Matches any observer that is also a FunctionAdapter with an equal delegate, keeping equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
