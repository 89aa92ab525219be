/*
 * Uses the optional provider's extras when present, or else the activity's default creation
 * extras; a detached fragment makes requireActivity throw.
 */
package at.wien.live.ui.components.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class FragmentCreationExtrasFallbackProvider(
    private val provider: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
