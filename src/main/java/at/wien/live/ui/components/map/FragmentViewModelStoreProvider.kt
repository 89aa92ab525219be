/*
 * Returns the activity's ViewModelStore rather than the fragment's own, so view models obtained
 * through it are scoped to the activity.
 */
package at.wien.live.ui.components.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
