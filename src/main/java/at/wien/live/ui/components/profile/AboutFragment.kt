/*
 * Shows the About screen on the image-detail layout. The title shows the text of the licenses
 * asset, and the body shows version info built from the package info and a contact string. The
 * binding exists only between onCreateView and onDestroyView, and requireBinding throws outside
 * that window. Tapping the image navigates back.
 */
package at.wien.live.ui.components.profile

import windowstyle.WindowInsetsHelper
import app.ui.onClick
import app.ui.AppErrorType
import app.ui.readAssetFile
import app.ui.showActionBar
import app.ui.showErrorOnce
import app.ui.binding.ImageDetailBinding
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment

class AboutFragment : BaseFragment() {

    private var binding: ImageDetailBinding? = null
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The decor view is styled only when the fragment is attached to an activity; otherwise
        // this step is skipped.
        activity?.window?.decorView?.let {
            WindowInsetsHelper.applyStyle(it, WindowStyleResources.window_background)
        }
        binding = ImageDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showActionBar()

        // The lambda passed to readAssetFile shows a one-time error dialog tagged READ_LICENSE.
        val license = readAssetFile("licenses.txt") {
            showErrorOnce(
                titleRes = StringResources.license_error_title,
                messageRes = StringResources.license_error_message,
                errorType = AppErrorType.READ_LICENSE
            )
        }
        requireBinding.title.text = license


        // pInfo is null when the context or activity is missing, and then null is passed for the
        // version and package arguments below.
        val pInfo = context?.packageName?.let { activity?.packageManager?.getPackageInfo(it, 0) }
        val contact = getString(StringResources.contact)
        requireBinding.body.text = getString(
            StringResources.about_version_info,
            pInfo?.versionName,
            pInfo?.versionCode,
            contact,
            pInfo?.packageName
        )
        requireBinding.image.onClick { navigateBack() }
    }
}
