/*
 * Hosts the card details Compose screen inside a fragment. When the view is created, it reads an
 * optional card type from the navigation arguments and passes it to the view model. It then
 * returns a themed ComposeView that routes back navigation to the main activity and alerts to the
 * fragment's alert helper. The action bar is shown once the view exists.
 */
package at.wien.live.ui.components.cards.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import args.CardDetailsArgs
import at.wien.live.ui.components.cards.business.model.WienCardType
import base.BaseFragment
import cardDetails.ui.CardDetailsScreen
import app.ui.showActionBar
import app.ui.showAlertMessage
import controller.AppController
import javax.inject.Inject
import screens.NewsScreen
import ui.theme.WienTheme
import cards.details.viewmodel.CardDetailsViewModel

class CardDetailsFragment : BaseFragment(), NewsScreen {

    /**
     * The delegate creates the view model lazily, using the injected factory, so injection must be
     * done before onCreateView first reads viewModel.
     */
    private val viewModel: CardDetailsViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: AppController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hideBottomNavigation(false)

        // This is null when the fragment has no arguments, and initialize receives that null
        // unchanged.
        val cardType: WienCardType? = arguments?.let {
            val args = CardDetailsArgs.fromBundle(it)

            args.cardType
        }
        // This call sits in onCreateView, so it runs each time the view is recreated, not only the
        // first time.
        viewModel.initialize(cardType = cardType)

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's own lifecycle is destroyed, not the
            // view's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle),
            )

            setContent {
                WienTheme {
                    CardDetailsScreen(
                        viewModel = viewModel,
                        onNavigateBack = {
                            mainActivity.navigateBack()
                        },
                        showAlert = { title, message, alertType ->
                            showAlertMessage(title, message, alertType)
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showActionBar()
    }
}
