/*
 * Produces the CreationExtras used to create a view model, preferring a caller-supplied producer
 * and otherwise falling back to the host activity's defaults.
 */
package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    /**
     * Only a null producer selects the activity fallback, and that path throws if the fragment is
     * detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
