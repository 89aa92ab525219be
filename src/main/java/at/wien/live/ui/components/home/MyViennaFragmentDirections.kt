package at.wien.live.ui.components.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.wien.core.R

/**
 * The home screen's navigation actions.
 */
object MyViennaFragmentDirections {
    fun actionMyViennaFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myViennaFragment_to_profileFragment)

    fun actionMyViennaFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myViennaFragment_to_settingsFragment)

    fun actionMyViennaFragmentToCardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myViennaFragment_to_cardsFragment)

    fun actionMyViennaFragmentToDeveloperMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myViennaFragment_to_developerMenuFragment)
}
