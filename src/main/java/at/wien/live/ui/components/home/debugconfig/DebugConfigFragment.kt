/*
 * Shows the stored API URL in one config field and writes changes back to the preferences. The
 * field's callback hands edited text, or null, to saveValue, and the save button passes null.
 * After each write, refreshField reads the preference again, so the field shows what was stored
 * rather than what was typed.
 */
package at.wien.live.ui.components.home.debugconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.wien.live.App
import base.BaseFragment
import app.ui.binding.ConfigFieldBinding
import app.prefs.ApiPreferences

/**
 * Shows config fields to customize the app's behaviour, currently the API URL.
 */
class DebugConfigFragment : BaseFragment() {

    /**
     * Set in onCreateView, so refreshField and saveValue must run only after that.
     */
    private lateinit var binding: ConfigFieldBinding

    private val apiPreferences: ApiPreferences by lazy { App.apiPrefs }

    private fun refreshField() {
        binding.configField.setValue(apiPreferences.getApiUrl())
    }

    private fun saveValue(value: String?) {
        apiPreferences.setApiUrl(value)
        refreshField()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConfigFieldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.configField.run {
            // The label is the only per-field setting, and the input type keeps its plain-text
            // default.
            bind("Api Url") { saveValue(it) }
            refreshField()
        }
        binding.saveButton.setOnClickListener { saveValue(null) }
    }
}
