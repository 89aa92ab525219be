/*
 * Wraps a fixed fragment as a function returning that same instance.
 */
package at.wien.live.ui.components.home

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
