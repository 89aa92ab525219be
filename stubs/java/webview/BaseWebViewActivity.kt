// Stand-in for the activity of the in-app browser library (com.thefinestartist:finestwebview's
// FinestWebViewActivity, not served by the registry): a toolbar (title, URL, close), a progress bar and
// a WebView, set up from the app.attrs.BaseWebViewBuilder in the "builder" extra, loading its URL (with
// its headers) or its data; a menu to refresh, share, copy or open the page elsewhere. Subclasses give
// their own client through createWebViewClient().
package webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attrs.BaseWebViewBuilder
import app.listeners.WebViewListenerHolder

open class BaseWebViewActivity : AppCompatActivity() {

    protected lateinit var builder: BaseWebViewBuilder
    lateinit var webView: WebView
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        builder = intent.getSerializableExtra("builder") as BaseWebViewBuilder
        val b = builder
        fun color(res: Int, default: Int) = if (res != 0) ContextCompat.getColor(this, res) else default

        toolbar = Toolbar(this).apply {
            setBackgroundColor(color(b.toolbarColorRes, 0))
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material)
            navigationIcon?.setTint(color(b.iconDefaultColorRes, 0xFF000000.toInt()))
            setNavigationOnClickListener { finish() }
        }
        setSupportActionBar(toolbar)
        supportActionBar?.title = b.url
        titleView()?.let { title ->
            b.titleFont?.let { runCatching { title.typeface = Typeface.createFromAsset(assets, "fonts/$it") } }
            if (b.titleSizeRes != 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(b.titleSizeRes))
        }
        if (b.statusBarColorRes != 0) window.statusBarColor = color(b.statusBarColorRes, 0)
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            if (b.progressBarColorRes != 0) progressTintList = ColorStateList.valueOf(color(b.progressBarColorRes, 0))
        }

        webView = WebView(this).apply {
            settings.javaScriptEnabled = b.javaScriptEnabled
            settings.domStorageEnabled = b.domStorageEnabled
            settings.loadWithOverviewMode = b.loadWithOverviewMode
            settings.useWideViewPort = b.useWideViewPort
            b.userAgentString?.let { settings.userAgentString = it }
            if (b.clearCache) clearCache(true)
            webViewClient = createWebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView, title: String?) {
                    supportActionBar?.title = title
                }
            }
        }
        val content = if (b.showSwipeRefreshLayout) {
            SwipeRefreshLayout(this).apply {
                addView(webView, MATCH_PARENT, MATCH_PARENT)
                setOnRefreshListener { webView.reload() }
                swipeRefreshLayout = this
            }
        } else webView

        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, MATCH_PARENT, WRAP_CONTENT)
            addView(progressBar, MATCH_PARENT, WRAP_CONTENT)
            addView(content, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })

        val url = b.url
        when {
            url != null && b.data != null -> webView.loadDataWithBaseURL(url, b.data!!, "text/html", "UTF-8", null)
            url != null -> webView.loadUrl(url, b.headers)
            b.data != null -> webView.loadData(b.data!!, "text/html", "UTF-8")
        }
    }

    private fun titleView() = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .filterIsInstance<android.widget.TextView>().firstOrNull()

    open fun createWebViewClient(): WebViewClient = BaseWebViewClient()

    /**
     * The menu always holds the same four items (refresh, share, copy link, open with), with item
     * ids 0 to 3 matching their order in this list, and onOptionsItemSelected switches on those
     * ids. This differs from FinestWebView, which also offers a find-in-page item and shows each
     * item only when its builder flag enables it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        listOf(builder.stringResRefresh, builder.stringResShareVia, builder.stringResCopyLink, builder.stringResOpenWith)
            .forEachIndexed { i, res -> menu.add(Menu.NONE, i, i, res) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val url = webView.url ?: builder.url ?: return false
        when (item.itemId) {
            0 -> webView.reload()
            1 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url), getString(builder.stringResShareVia)))
            2 -> {
                getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(url, url))
                Toast.makeText(this, builder.stringResCopiedToClipboard, Toast.LENGTH_SHORT).show()
            }
            3 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), getString(builder.stringResOpenWith)))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        WebViewListenerHolder.unregister(builder.key)
        webView.destroy()
        super.onDestroy()
    }

    /** Shows the page's address and load state and tells the builder's listeners of each page. */
    open inner class BaseWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (builder.showUrl) supportActionBar?.subtitle = url
            url?.let { WebViewListenerHolder.pageStarted(builder.key, it) }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            swipeRefreshLayout?.isRefreshing = false
            progressBar.progress = 100
            url?.let { WebViewListenerHolder.pageFinished(builder.key, it) }
        }
    }
}
