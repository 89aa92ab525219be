/*
 * Web view activity whose client can add the user's access token to navigations. Dagger supplies
 * the activity with an AuthRepository and an injector dispatcher. The inner client logs page
 * starts, requests and navigations whenever Logger.loggerCount() is above zero. For a navigation
 * to a URL that isMeinWienUrl accepts, with a non-empty token, it loads the URL itself with a
 * bearer Authorization header.
 */
package at.wien.live.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import logging.Logger
import app.repository.AuthRepository
import app.departures.isMeinWienUrl
import webview.BaseWebViewActivity

class WienAwesomeWebViewActivity : BaseWebViewActivity(), HasAndroidInjector {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Returns the injected dispatcher, so it must not be called before injection sets the lateinit
     * field.
     */
    override fun androidInjector(): AndroidInjector<Any> = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Replaces the base class's client factory so the web view gets AuthWebViewClient.
     */
    override fun createWebViewClient(): WebViewClient = AuthWebViewClient()

    /**
     * Loads matching URLs with the access token as bearer Authorization header
     */
    inner class AuthWebViewClient : BaseWebViewClient() {

        // Reads the token on each call, so the header carries the token current at load time; a
        // token "abc" gives "Bearer abc".
        private fun buildAuthHeaders() = mapOf(
            "Authorization" to "Bearer ${authRepository.accessToken}"
        )

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The message is built only when loggerCount() returns a value above zero.
            Logger.loggerCount().takeIf { it > 0 }?.let { Logger.i(null, "onPageStarted 1 $url") }
            return super.onPageStarted(view, url, favicon)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            Logger.loggerCount().takeIf { it > 0 }?.let {
                // Only header names are logged, not their values.
                Logger.d(null, "request.requestHeaders ${request.url} :: ${request.requestHeaders?.keys}")
            }

            // null so the web view sends the request normally
            return null
        }

        // String overload with no auth handling; from API 24 the web view calls the
        // WebResourceRequest overload below instead.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.loggerCount().takeIf { it > 0 }?.let { Logger.i(null, "shouldOverrideUrlLoading 1 $url") }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Logger.loggerCount().takeIf { it > 0 }?.let { Logger.i(null, "shouldOverrideUrlLoading 2 ${request?.url}") }
            val uri = request?.url
            // Null when the request or its URL is null; the == true check below treats that null
            // as false.
            val requiresAuth = uri?.isMeinWienUrl()
            val accessToken = authRepository.accessToken
            // A matching URL with token "" gives false, so the navigation falls through to the
            // base client without any header.
            val shouldOverride = requiresAuth == true && accessToken.isNotEmpty()
            return if (shouldOverride) {
                // Returning true cancels the web view's own navigation, and loadUrl starts a new
                // load of the same URL with the Authorization header.
                view?.loadUrl(uri.toString(), buildAuthHeaders())
                true
            } else super.shouldOverrideUrlLoading(view, request)
        }
    }

}
