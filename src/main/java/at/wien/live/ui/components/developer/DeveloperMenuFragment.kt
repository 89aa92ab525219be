/*
 * Hosts the developer menu as a Compose screen inside a fragment. Creating the view switches
 * developer mode on, then renders DeveloperMenuScreen in WienTheme with a view model built by the
 * injected factory and a callback that returns to the main menu.
 */
package at.wien.live.ui.components.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.developer.DeveloperMenuScreen
import app.developer.DeveloperMenuViewModel
import base.BaseFragment
import screens.NewsScreen
import controller.AppController
import ui.theme.WienTheme

class DeveloperMenuFragment : BaseFragment(), NewsScreen {

    /**
     * Must be assigned before the view model is first read, or the lazy delegate below throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AppController

    private val viewModel: DeveloperMenuViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setDeveloperMode(true)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
            setContent {
                WienTheme {
                    DeveloperMenuScreen(viewModel, {
                        appController.toMainMenu()
                    })
                }
            }
        }
    }

}
