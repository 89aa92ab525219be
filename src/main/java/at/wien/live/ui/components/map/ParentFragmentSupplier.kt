/*
 * Returns the fragment passed at construction each time it is invoked.
 */
package at.wien.live.ui.components.map

import androidx.fragment.app.Fragment

private class ParentFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
