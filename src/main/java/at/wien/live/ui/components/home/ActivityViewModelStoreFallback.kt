/*
 * Looks up the host activity's view model store at call time, which fails if the fragment is
 * detached.
 */
package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFallback(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
