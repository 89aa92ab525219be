/*
 * Forwards each call to the wrapped provider, re-invoking it rather than caching its owner.
 */
package at.wien.live.ui.components.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
