/*
 * Hosts the preferences screen, FeatureComponent, in the settings container of the image-overlay
 * layout. The binding is created in onCreateView and cleared in onDestroyView, so requireBinding
 * is valid only in between. Tapping the image navigates back.
 */
package at.wien.live.ui.components.profile

import app.pushsettings.FeatureComponent
import app.ui.showActionBar
import app.ui.binding.ImageOverlayBinding
import app.wien.core.ViewIds
import app.wien.core.WindowStyleResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.onClick
import windowstyle.WindowInsetsHelper
import base.BaseFragment

class SettingsFragment : BaseFragment() {
    private var binding: ImageOverlayBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The decor view is styled before inflation and only when an activity is present.
        activity?.window?.decorView?.let {
            WindowInsetsHelper.applyStyle(it, WindowStyleResources.window_background)
        }
        binding = ImageOverlayBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showActionBar()
        // Shows the preferences screen inside the settings container; a recreated view gets back
        // the one the child fragment manager restored.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(ViewIds.settings_container, FeatureComponent()).commit()
        }

        // The back tap works whether the child fragment was added just now or restored.
        requireBinding.image.onClick { navigateBack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
