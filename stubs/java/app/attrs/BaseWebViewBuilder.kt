// Stand-in for the builder of the in-app browser library (com.thefinestartist:finestwebview's
// FinestWebView.Builder, not served by the registry): holds what webview.BaseWebViewActivity shows and
// how, and travels to it whole in the Serializable "builder" extra. A subclass's open() starts the
// activity; the setters the app calls keep their values for it.
package app.attrs

import android.content.Context
import app.listeners.WebViewListenerHolder
import app.util.ActivityLauncher
import java.io.Serializable

abstract class BaseWebViewBuilder(@Transient val context: Context) : Serializable {
    var url: String? = null
    var data: String? = null
    var key: Int = 0
    @Transient val listeners: MutableList<WebViewListenerHolder.Listener> = mutableListOf()
    var animationOpenEnter = android.R.anim.fade_in
    var animationOpenExit = android.R.anim.fade_out

    var showSwipeRefreshLayout = false
    var showUrl = false
    var toolbarColorRes = 0
    var statusBarColorRes = 0
    var titleFont: String? = null
    var titleSizeRes = 0
    var iconDefaultColorRes = 0
    var progressBarColorRes = 0
    /**
     * These framework strings are this stub's defaults for the browser's menu texts, while the
     * library falls back to its own texts for refresh, share via, copy link, open with and copied
     * to clipboard.
     */
    var stringResRefresh = android.R.string.untitled
    var stringResShareVia = android.R.string.untitled
    var stringResCopyLink = android.R.string.copyUrl
    var stringResOpenWith = android.R.string.untitled
    var stringResCopiedToClipboard = android.R.string.copyUrl
    var userAgentString: String? = null
    var javaScriptEnabled = false
    var domStorageEnabled = false
    var loadWithOverviewMode = false
    var useWideViewPort = false
    var headers: Map<String, String> = emptyMap()
    var clearCache = false

    init {
        ActivityLauncher.init(context)
    }

    abstract fun open(url: String)

    abstract fun open(url: String?, data: String?)

    fun showSwipeRefreshLayout(show: Boolean) = apply { showSwipeRefreshLayout = show }
    fun showUrl(show: Boolean) = apply { showUrl = show }
    fun toolbarColorRes(color: Int) = apply { toolbarColorRes = color }
    fun statusBarColorRes(color: Int) = apply { statusBarColorRes = color }
    fun titleFont(font: String) = apply { titleFont = font }
    fun titleSizeRes(size: Int) = apply { titleSizeRes = size }
    fun iconDefaultColorRes(color: Int) = apply { iconDefaultColorRes = color }
    fun progressBarColorRes(color: Int) = apply { progressBarColorRes = color }
    fun stringResRefresh(res: Int) = apply { stringResRefresh = res }
    fun stringResShareVia(res: Int) = apply { stringResShareVia = res }
    fun stringResCopyLink(res: Int) = apply { stringResCopyLink = res }
    fun stringResOpenWith(res: Int) = apply { stringResOpenWith = res }
    fun stringResCopiedToClipboard(res: Int) = apply { stringResCopiedToClipboard = res }
    fun webViewUserAgentString(agent: String) = apply { userAgentString = agent }
    fun webViewJavaScriptEnabled(enabled: Boolean) = apply { javaScriptEnabled = enabled }
    fun webViewDomStorageEnabled(enabled: Boolean) = apply { domStorageEnabled = enabled }
    fun webViewLoadWithOverviewMode(enabled: Boolean) = apply { loadWithOverviewMode = enabled }
    fun webViewUseWideViewPort(enabled: Boolean) = apply { useWideViewPort = enabled }
    fun webViewHeaders(map: Map<String, String>) = apply { headers = HashMap(map) }
    fun webViewClearCache(clear: Boolean) = apply { clearCache = clear }
}
