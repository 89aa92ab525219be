/*
 * Resolves creation extras by trying the explicit provider first, then the owner's default extras
 * if it offers a default factory, then CreationExtras.Empty.
 */
package at.wien.live.ui.components.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasSupplier(
    private val provider: (() -> CreationExtras)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * Touching lazyOwner.value here may create the owner, so the provider check comes first to
     * avoid that when extras are given.
     */
    override fun invoke(): CreationExtras {
        // The owner is only resolved when no explicit extras are supplied
        return provider?.invoke()
            ?: (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
