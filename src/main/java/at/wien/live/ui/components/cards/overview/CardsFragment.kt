/*
 * Shows the card overview as a Compose screen inside a fragment, backed by a view model built with
 * an injected factory. CardsScreen reports back presses and card picks through two callbacks,
 * which the fragment turns into navigating up or opening the card details destination for the
 * chosen card type.
 */
package at.wien.live.ui.components.cards.overview

import overview.CardsScreen
import viewmodel.CardsViewModel
import screens.NewsScreen
import controller.AppController
import app.ui.showActionBar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import base.BaseFragment
import ui.theme.WienTheme
import javax.inject.Inject

class CardsFragment : BaseFragment(), NewsScreen {

    @Inject
    lateinit var viewModelFactory: AppController

    /**
     * The delegate is lazy, so the factory is read only when the composition first uses the view
     * model, and injection must be done by then; owning it by this fragment scopes it here.
     */
    private val viewModel by viewModels<CardsViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setToolbarVisible(false)
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the fragment's lifecycle is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    lifecycle
                )
            )
            setContent {
                WienTheme {
                    CardsScreen(viewModel,
                        { navController.navigateUp() },
                        { cardType -> navController.navigate(CardsFragmentDirections.actionCardsFragmentToCardDetailsFragment(cardType)) })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showActionBar()
    }

}
