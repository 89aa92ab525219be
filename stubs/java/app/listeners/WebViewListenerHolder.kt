// Stand-in for the listener registry of the in-app browser library (com.thefinestartist:finestwebview's
// BroadCastManager, not served by the registry): keeps the builder's listeners under its key while the
// browser runs, and webview.BaseWebViewActivity tells them of each page it loads.
package app.listeners

import android.content.Context

class WebViewListenerHolder(context: Context, key: Int, listeners: List<Listener>) {

    /**
     * Only two events exist here, while the library's listener also gets progress, title and more.
     */
    interface Listener {
        fun onPageStarted(url: String) {}
        fun onPageFinished(url: String) {}
    }

    init {
        holders[key] = listeners.toList()
    }

    companion object {
        private val holders = mutableMapOf<Int, List<Listener>>()

        fun pageStarted(key: Int, url: String) = holders[key]?.forEach { it.onPageStarted(url) }

        fun pageFinished(key: Int, url: String) = holders[key]?.forEach { it.onPageFinished(url) }

        fun unregister(key: Int) = holders.remove(key)
    }
}
