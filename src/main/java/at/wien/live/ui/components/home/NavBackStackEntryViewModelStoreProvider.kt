/*
 * Returns the view model store of the lazily resolved back stack entry, resolving the entry on the
 * first call.
 */
package at.wien.live.ui.components.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NavBackStackEntryViewModelStoreProvider(
    private val backStackEntry: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
