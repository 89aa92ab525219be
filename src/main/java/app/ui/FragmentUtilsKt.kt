/*
 * Fragment extensions that drive the hosting activity's UI: Alerter banners with a Toast fallback,
 * action bar and bottom navigation visibility, keyboard hiding, asset reading and in-app web
 * pages. Several act only when the host is a MainActivity, using its binding, featureStates map or
 * authRepository. openWebView logs and then delegates to openUrl, which validates the link,
 * configures a WebViewLauncher and attaches a bearer token for links isMeinWienUrl accepts.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.departures.WebViewLauncher
import app.departures.isMeinWienUrl
import app.wien.core.DimenResources
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources
import at.wien.live.ui.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import com.tapadoo.alerter.Alerter

/**
 * Shows the alert only while featureStates holds no entry or true for errorType, then stores
 * false, so later calls for the same type stay silent; hosts other than MainActivity get no alert.
 */
fun Fragment.showErrorOnce(titleRes: Int, messageRes: Int, errorType: AppErrorType, type: MessageStatus = MessageStatus.ERROR) {
    val activity = activity
    if (activity is MainActivity) {
        val isNotShown = activity.featureStates[errorType] ?: true
        if (isNotShown) {
            showAlert(
                titleRes,
                messageRes,
                type
            )
            activity.featureStates[errorType] = false
        }
    }
}

/**
 * Does nothing while detached; formatArgs fill the message resource, and a null title leaves the
 * banner without one.
 */
fun Fragment.showAlert(title: Int? = null, message: Int, type: MessageStatus = MessageStatus.ERROR, vararg formatArgs: String) {
    try {
        val act = activity
        if (act != null) {
            val alerter = Alerter.create(act)

            val msg = act.getString(message, *formatArgs)

            alerter.setText(msg).setIcon(type.getIconRes()).setBackgroundColorRes(type.getColorRes()).let {
                when (title) {
                    null -> it
                    else -> it.setTitle(title)
                }
            }.show()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // If Alerter throws, falls back to a long Toast of the message resource, without
        // formatArgs applied.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).also {
            it.show()
        }.also {
            it.show()
        }
    }
}

fun Fragment.showErrorAlert(title: Int, message: Int) = showAlert(title, message, MessageStatus.ERROR)

/** The same alert, for the callers that name its arguments titleResId and messageResId. */
fun Fragment.showAlert(titleResId: Int?, messageResId: Int) = showAlert(titleResId, messageResId, MessageStatus.ERROR)

/**
 * Only a MainActivity host is affected; elsewhere nothing happens.
 */
fun Fragment.showProgress() {
    (activity as? MainActivity)?.binding?.progressBar?.visibility = View.VISIBLE
}

/**
 * String variant: title and text are each set only when non-null.
 */
fun Fragment.showAlertMessage(messageTitle: String?, messageText: String?, type: MessageStatus) {
    try {
        val act = activity
        if (act != null) {
            val alerter =
                Alerter.create(act).setIcon(type.getIconRes()).setBackgroundColorRes(type.getColorRes())
                    .let {
                        if (messageTitle != null) {
                            it.setTitle(messageTitle)
                        } else {
                            it
                        }
                    }

            alerter.let {
                if (messageText != null) {
                    it.setText(messageText)
                } else {
                    it
                }
            }.show()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // The fallback Toast shows the text, else the title, else an empty string.
        Toast.makeText(requireActivity(), messageText ?: messageTitle ?: "", Toast.LENGTH_LONG).also {
            it.show()
        }.also {
            it.show()
        }
    }
}

/**
 * Requires an attached AppCompatActivity host, as do the other action bar helpers; otherwise the
 * cast throws.
 */
fun Fragment.hideActionBar() {
    val compatActivity = (activity as AppCompatActivity)
    val actionBar = compatActivity.supportActionBar
    actionBar?.hide()
}

/**
 * A null subTitle clears any subtitle set earlier.
 */
fun Fragment.setActionBarTitle(title: String, subTitle: String? = null) {
    val compatActivity = (activity as AppCompatActivity)
    val actionBar = compatActivity.supportActionBar
    actionBar?.title = title
    actionBar?.subtitle = subTitle
}

fun Fragment.showActionBar() {
    val compatActivity = (activity as AppCompatActivity)
    val toolbar = compatActivity.supportActionBar
    toolbar?.show()
}

fun Fragment.showBottomNavigation() {
    if (activity is MainActivity) {
        (activity as MainActivity).binding.bottomNav.visibility = View.VISIBLE
    }
}

/**
 * INVISIBLE hides the bar but keeps its layout space, unlike GONE.
 */
fun Fragment.hideBottomNavigation() {
    if (activity is MainActivity) {
        (activity as MainActivity).binding.bottomNav.visibility = View.INVISIBLE
    }
}

fun Fragment.hideKeyboard() {
    // Uses the root view's window token; without a view the token passed is null.
    val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
}

/**
 * Toolbar and navigation bar take the same colour resource; the secondary toolbar takes another.
 */
fun Context.buildCustomTabs(): CustomTabsIntent =
    CustomTabsIntent.Builder()
        .setToolbarColor(ContextCompat.getColor(this, WindowStyleResources.p))
        .setNavigationBarColor(ContextCompat.getColor(this, WindowStyleResources.p))
        .setSecondaryToolbarColor(ContextCompat.getColor(this, WindowStyleResources.o))
        .build()

/**
 * Returns the asset's lines joined with "\n", so any trailing newline is dropped; if reading
 * throws an IOException, iOException runs and "" is returned, and a failing close runs iOException
 * again.
 */
fun Fragment.readAssetFile(fileName:String, iOException: () -> Unit): String {
    var jsonStream: BufferedReader? = null
    var jsonString = ""

    try {
        jsonStream = BufferedReader(InputStreamReader(context?.assets?.open(fileName)))
        jsonString = jsonStream.readLines().joinToString("\n")

    } catch (e: IOException) {
        iOException()
        e.printStackTrace()

    } finally {

        if (jsonStream != null) {

            try {
                jsonStream.close()
            } catch (e: IOException) {
                iOException()
                e.printStackTrace()
            }

        }

    }

    return jsonString
}

/**
 * Returns true only when the page was handed to WebViewLauncher: an invalid link is logged and
 * shown as an alert, while a valid link in a host other than MainActivity returns false without an
 * alert.
 */
fun Fragment.openUrl(title: String, link: String): Boolean {
    var opened = false
    if (URLUtil.isValidUrl(link)) {
        val activity = activity
        if (activity is MainActivity) {

            var uri = Uri.parse(link)
            if (uri.scheme == null) {
                uri = uri.buildUpon()
                    .scheme("https")
                    .build()
            }

            val token = (activity.authRepository.accessToken)
            // CookieManager is a process-wide instance, so cookies are accepted for every WebView
            // in the app.
            CookieManager.getInstance().setAcceptCookie(true)
            val pName = activity.packageName
            // versionName is appended to "Stadt_Wien_Android_App/" to form the WebView user agent.
            val pInfo = activity.packageManager.getPackageInfo(pName, 0)

            val launcher = WebViewLauncher(activity)
                .showSwipeRefreshLayout(true)
                .showUrl(true)
                .toolbarColorRes(WindowStyleResources.p)
                .statusBarColorRes(WindowStyleResources.l)
                .titleFont("wiener_melange.ttf")
                .iconDefaultColorRes(WindowStyleResources.e)
                .progressBarColorRes(WindowStyleResources.q)
                .titleSizeRes(DimenResources.f)
                .stringResRefresh(StringResources.e2)
                .stringResShareVia(StringResources.f2)
                .stringResCopyLink(StringResources.c2)
                .stringResOpenWith(StringResources.d2)
                .stringResCopiedToClipboard(StringResources.b2)
                .webViewUserAgentString("Stadt_Wien_Android_App/" +pInfo.versionName)
                .webViewJavaScriptEnabled(true)
                .webViewDomStorageEnabled(true)
                .webViewLoadWithOverviewMode(true)
                .webViewUseWideViewPort(true)

            // The bearer header and a cleared cache apply only to links isMeinWienUrl accepts and
            // only when a token is present; other pages load without them.
            if (uri.isMeinWienUrl() && token.isNotEmpty()) {
                launcher.webViewHeaders(
                    mapOf("Authorization" to "Bearer $token")
                ).webViewClearCache(true)
            }
            launcher.open(uri.toString())
            opened = true
        }
    } else {
        // The guard skips building the message when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.e("Cannot open link $link")
        }
        this.showAlert(StringResources.r0, StringResources.a0)
    }

    return opened
}

fun Fragment.openWebView(title: String, link: String): Boolean {
    // Only the part before the query string is logged
    val msg = "Open WebView with title: $title and url: ${link.split("?").get(0)}"

    if (Timber.treeCount > 0) {
        Timber.d(msg)
    }

    // The same message also goes to the Crashlytics log, so crash reports show the last opened
    // page without its query.
    FirebaseCrashlytics.getInstance().log(msg)
    return openUrl(title, link)
}
