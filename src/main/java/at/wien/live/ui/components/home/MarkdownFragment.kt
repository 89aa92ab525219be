/*
 * Renders a markdown detail screen whose text, title and subtitle come from deep-link query
 * parameters when present, otherwise from navigation arguments. The view binding exists only
 * between onCreateView and onDestroyView, and onViewCreated reads it to fill the views and wire an
 * image tap that navigates up. Links in the rendered markdown go through a resolver that refuses
 * javascript: URLs and opens everything else in a web view.
 */
package at.wien.live.ui.components.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import app.home.HomeViewModel
import home.MarkdownFragmentArgs
import app.ui.binding.DetailScreenBinding
import app.ui.openWebView
import app.ui.showActionBar
import app.ui.showAlert
import app.ui.hideKeyboard
import app.wien.core.SampleNews
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources
import io.noties.markwon.LinkResolver
import windowstyle.WindowInsetsHelper
import app.ui.onClick
import logging.Logger
import controller.AppController
import base.BaseFragment

class MarkdownFragment : BaseFragment() {

    lateinit var viewModelFactory: AppController

    private val viewModel: HomeViewModel by viewModels { viewModelFactory }

    private var _binding: DetailScreenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        val view = binding.root

        activity?.window?.decorView?.let {
            WindowInsetsHelper.applyStyle(it, WindowStyleResources.decorViewStyle)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showActionBar()
        hideKeyboard()

        // Without arguments nothing is rendered, and only the image tap below is wired.
        arguments?.let { bundle ->
            val intent = bundle[NavController.KEY_DEEP_LINK_INTENT] as? Intent

            Logger.log("Markdown intent data: ${intent?.data}")
            val queryParameters = intent?.data?.queryParameterNames?.map {
                it to intent.data?.getQueryParameter(it)
            }
            Logger.log("Markdown query parameters: $queryParameters")

            val args = MarkdownFragmentArgs.fromBundle(bundle)
            // The deep-link parameter wins, so a link with markdown=a(NL)b yields "a\nb" even if
            // args.markdown is set; with neither source the text is empty.
            val markdown = intent?.data?.getQueryParameter("markdown") ?: args.markdown ?: ""
            // Replace encoded characters like `(NL)` and `(PP)` with their respective ASCII characters
            val decodedMarkdown = markdown.replace("(NL)", "\n").replace("(PP)", "%")

            // The alert does not stop rendering, and the empty text is still set below.
            if (decodedMarkdown.isEmpty()) {
                showAlert(title = StringResources.emptyMarkdownTitle, message = StringResources.emptyMarkdownMessage)
            }

            SampleNews.createRenderer(requireContext(), object : LinkResolver {
                override fun resolve(view: View, link: String) {
                    // The check ignores case, so JavaScript: is refused as well.
                    if (link.startsWith("javascript:", ignoreCase = true)) {
                        Logger.log("Markdown - not opening link because it starts with 'javascript:'")
                        return
                    }
                    Logger.log("Markdown - opening link: $link")
                    openWebView("", link)
                }
            }).setMarkdown(binding.subtitleView, decodedMarkdown)

            // Each falls back from the query parameter to the navigation argument, then to an
            // empty string.
            binding.priceView.text = intent?.data?.getQueryParameter("title") ?: args.title ?: ""
            binding.titleView.text = intent?.data?.getQueryParameter("subtitle") ?: args.subtitle ?: ""
        }

        // Setup image tap to close
        binding.imageView.onClick { navigateUp() }
    }

}
