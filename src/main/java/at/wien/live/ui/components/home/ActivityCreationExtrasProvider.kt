/*
 * Produces creation extras from the optional fallback when it yields a value, else from the host
 * activity's default extras.
 */
package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val fallback: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val resolved = fallback?.invoke()
        // Requires the fragment to be attached at call time.
        return resolved ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
