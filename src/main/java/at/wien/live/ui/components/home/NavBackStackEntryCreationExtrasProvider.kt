/*
 * Supplies creation extras from a non-null fallback result, else from the back stack entry's
 * defaults, else empty extras.
 */
package at.wien.live.ui.components.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NavBackStackEntryCreationExtrasProvider(
    private val fallback: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val resolved = fallback?.invoke()
        if (resolved != null) {
            return resolved
        }

        // The lazy entry is resolved only when no fallback result exists, so a successful fallback
        // never touches it.
        val entry = backStackEntry.value
        return if (entry is HasDefaultViewModelProviderFactory) {
            entry.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
