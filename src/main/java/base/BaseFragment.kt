/*
 * Common base for fragments hosted in MainActivity, with shortcuts to the activity, the navigation
 * controller, the bottom navigation and the toolbar. Back presses are routed by registering a
 * handler on the activity in onResume and removing it in onPause. Only the resumed fragment
 * therefore receives them, through onBackPressed.
 */
package base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import at.wien.live.App
import at.wien.live.ui.MainActivity

/**
 * The fragments' base: while a fragment is resumed, the activity's back and up presses go to its
 * onBackPressed, whose default is the activity's own back handling.
 */
open class BaseFragment : Fragment() {

    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    val navController: NavController
        get() = findNavController()

    /** The activity's app-level navigation (back, main menu). */
    val appController: MainActivity
        get() = mainActivity

    fun navController(): NavController = findNavController()

    /**
     * Kept as a single instance so onPause can compare it by identity.
     */
    private val backPressHandler: () -> Boolean = {
        onBackPressed()
        true
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.backPressHandler = backPressHandler
    }

    override fun onPause() {
        (activity as? MainActivity)?.let {
            // Cleared only while it is still this fragment's handler, so a fragment resumed in
            // between keeps its own.
            if (it.backPressHandler === backPressHandler) it.backPressHandler = null
        }
        super.onPause()
    }

    open fun onBackPressed() {
        // Falls back to the activity's default back behaviour; subclasses override it to handle
        // back themselves.
        mainActivity.callSuperOnBackPressed()
    }

    fun navigateUp(): Boolean = navController.navigateUp()

    /**
     * Same as navigateUp.
     */
    fun navigateBack(): Boolean = navController.navigateUp()

    fun hideBottomNavigation(hide: Boolean) {
        if (hide) mainActivity.disableBottomNav() else mainActivity.enableBottomNav()
    }

    fun setToolbarVisible(visible: Boolean) {
        mainActivity.supportActionBar?.let { if (visible) it.show() else it.hide() }
    }

    fun setShowToolbar(show: Boolean) = setToolbarVisible(show)

    /** Hook for a screen's view set-up after its action bar is shown; nothing by default. */
    open fun setupViews() {}

    fun setDeveloperMode(enabled: Boolean) {
        App.prefs.setShowDebugMenu(enabled)
    }

    /** Called by a screen once its views are created; screens with more to set up override it. */
    open fun initView() {}
}
