/*
 * Builds the profile screen on a view binding: two rows open the settings and about destinations,
 * and the subtitle row switches between logging in and logging out. Login runs in AuthActivity,
 * which is started for a result under request code 2317. onActivityResult acts only on that code
 * with RESULT_OK, and then refreshes the label and loads the user. The title follows the view
 * model's userInformation LiveData, so it changes each time a load finishes. The binding exists
 * only between onCreateView and onDestroyView.
 */
package at.wien.live.ui.components.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.pushsettings.ProfileViewModel
import app.repository.SettingsRepository
import app.ui.binding.LinearDetailBinding
import app.ui.onClick
import app.ui.showActionBar
import app.wien.core.R
import at.wien.live.ui.auth.AuthActivity
import base.BaseFragment
import controller.AppController
import screens.NewsScreen
import javax.inject.Inject

/**
 * The user's profile: log in through AuthActivity (or out), the user's name, and the way to the
 * settings and about screens.
 */
class ProfileFragment : BaseFragment(), NewsScreen {
    @Inject
    lateinit var viewModelFactory: AppController

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Created lazily on first access through viewModelFactory, so the factory must be injected
     * before onViewCreated first reads viewModel.
     */
    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    private var binding: LinearDetailBinding? = null
    /**
     * Throws when read outside the view's lifetime, because binding is null then.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy; requireBinding
        // throws from here on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showActionBar()
        requireBinding.icon.onClick { navigateBack() }
        requireBinding.value1.text = getString(R.string.profile_settings)
        requireBinding.value1.onClick { navController.navigate(R.id.settingsFragment) }
        requireBinding.value2.text = getString(R.string.profile_about)
        requireBinding.value2.onClick { navController.navigate(R.id.aboutFragment) }
        requireBinding.subtitle.onClick {
            if (viewModel.isLoggedIn) viewModel.logout() else login()
            // Runs right away. After logout the label shows the login text. After starting login
            // it still shows the login text until onActivityResult refreshes it.
            showLoginState()
        }
        viewModel.userInformation.observe(viewLifecycleOwner) { resource ->
            val user = resource?.data
            // Null parts are dropped before joining. For example, first name A and a null last
            // name give "A", and no user gives an empty title.
            requireBinding.title.text = if (user == null) "" else listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        }
        showLoginState()
        // Only a logged-in user is fetched; logged out, the title keeps its layout text.
        if (viewModel.isLoggedIn) viewModel.loadUserInformation()
    }

    private fun showLoginState() {
        requireBinding.subtitle.text = getString(if (viewModel.isLoggedIn) R.string.profile_logout else R.string.profile_login)
    }

    private fun login() {
        // AuthActivity answers with RESULT_OK once the token is stored, else RESULT_CANCELED.
        startActivityForResult(Intent(requireContext(), AuthActivity::class.java).putExtra("loginType", 1), 2317)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login changes nothing, since the label already shows the login text.
        if (requestCode == 2317 && resultCode == Activity.RESULT_OK) {
            showLoginState()
            viewModel.loadUserInformation()
        }
    }
}
