/*
 * Opens a URL in a web view activity. It stores url and data on the builder and keys it by its
 * identity hash. When listeners exist, it registers them under that key. It then passes itself as
 * an intent extra, starts the activity and applies the opening animations.
 */
package app.departures

import android.app.Activity
import android.content.Intent
import app.attrs.BaseWebViewBuilder
import app.listeners.WebViewListenerHolder
import app.util.ActivityLauncher
import at.wien.live.ui.WienAwesomeWebViewActivity

class WebViewLauncher (
	activity: Activity
): BaseWebViewBuilder(activity) {

	override fun open(url: String) {
		open(url, null)
	}

	override fun open(url: String?, data: String?) {
		this.url = url
		this.data = data
		key = System.identityHashCode(this)

		if(listeners.isNotEmpty()) {
			WebViewListenerHolder(context, key, listeners)
		}

		val intent = Intent(context, WienAwesomeWebViewActivity::class.java)
		intent.putExtra("builder", this)
		ActivityLauncher.start(intent)
		(context as? Activity)?.overridePendingTransition(animationOpenEnter, animationOpenExit)
	}
}
