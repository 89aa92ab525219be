/*
 * Fragment binding two switches and a button to SettingsViewModel: each switch mirrors a LiveData
 * and writes changes back, and the button starts an unsubscribe and shows an alert when its result
 * fails.
 */
package app.pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.showAlert
import app.wien.core.R
import app.wien.core.StringResources
import controller.AppController
import screens.NewsScreen
import javax.inject.Inject

/**
 * The settings screen's preferences: accept the terms, use the address service for place search,
 * and unsubscribe from all push channels.
 */
class FeatureComponent : Fragment(), NewsScreen {
    /**
     * Must be injected before viewModel is first read, because the viewModels delegate creates the
     * view model lazily with this factory.
     */
    @Inject
    lateinit var viewModelFactory: AppController

    private val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feature_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val terms = view.findViewById<CompoundButton>(R.id.terms_switch)
        val address = view.findViewById<CompoundButton>(R.id.address_switch)
        // Each emission sets the switch first and attaches the listener after, so the first value
        // shown is not written back as a user change.
        viewModel.getTermsOfServiceAccepted().observe(viewLifecycleOwner) {
            terms.isChecked = it
            terms.setOnCheckedChangeListener { _, checked -> viewModel.setTermsOfServiceAccepted(checked) }
        }
        viewModel.getWienAddressPreference().observe(viewLifecycleOwner) {
            address.isChecked = it
            address.setOnCheckedChangeListener { _, checked -> viewModel.setWienAddressPreference(checked) }
        }
        view.findViewById<View>(R.id.unsubscribe_all).setOnClickListener {
            // Each click starts a new call and observes its own result with the view's lifecycle;
            // only a failure shows the alert.
            viewModel.unsubscribeAllPushChannels().observe(viewLifecycleOwner) { result ->
                if (result.isFailure) showAlert(title = StringResources.error_title, message = StringResources.unsubscription_error)
            }
        }
    }
}
