/*
 * Lazily yields the hosting activity's ViewModelStore, so view models obtained through it are
 * activity-scoped.
 */
package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {

    /**
     * requireActivity throws if this is called while the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
