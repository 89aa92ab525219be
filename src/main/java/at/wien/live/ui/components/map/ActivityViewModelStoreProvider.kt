/*
 * Returns the host activity's ViewModelStore for a fragment; requireActivity throws if the
 * fragment is not attached.
 */
package at.wien.live.ui.components.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
