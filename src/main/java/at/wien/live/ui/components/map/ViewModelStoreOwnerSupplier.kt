/*
 * Casts the wrapped supplier's result to a ViewModelStoreOwner, throwing when it is null or not an
 * owner.
 */
package at.wien.live.ui.components.map

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerSupplier(
    private val supplier: () -> Any?,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = supplier() as ViewModelStoreOwner
}
