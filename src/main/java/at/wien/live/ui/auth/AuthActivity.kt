/*
 * Runs an OAuth authorization-code login through a custom tab. The tab opens the login page with
 * client id, redirect URI, scope and state, and the redirect comes back to this activity as a
 * callback intent. The code is taken only when the state matches, then passed to
 * ProfileViewModel.login. The activity ends with RESULT_OK when the token emits, and with
 * RESULT_CANCELED on login failure, a bad callback, disabled login or a cancelled tab.
 * onActivityResult and onNewIntent share the disposable field.
 */
package at.wien.live.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.Disposable
import auth.ClientCredentials
import app.pushsettings.ProfileViewModel
import app.wien.core.MockConfig
import app.ui.buildCustomTabs
import controller.AppController
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuthActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Holds the pending delayed cancel from onActivityResult; onNewIntent disposes it.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: AppController

    /**
     * Created lazily with the injected factory, so it must first be read after injection.
     */
    private val authViewModel by viewModels<ProfileViewModel> { viewModelFactory }

    override fun androidInjector(): AndroidInjector<Any> = fragmentDispatchingAndroidInjector

    /**
     * Both scheme and host must match; a callback-scheme intent with another host returns false.
     */
    private fun isOAuthCallback(intent: Intent?): Boolean {
        return intent != null && intent.data?.scheme == ClientCredentials.SCHEME_OAUTH_CALLBACK &&
            intent.data?.host == "oauth-callback"
    }

    private fun launchLoginTab() {
        // A missing extra defaults to 1 and goes to the plain login URL; only 2 selects the
        // Instagram login.
        val loginUrl = when(intent.getIntExtra("loginType", 1)) {
            2 -> ClientCredentials.OAUTH_LOGIN_WITH_INSTAGRAM
            else -> ClientCredentials.OAUTH_LOGIN
        }

        buildCustomTabs()
            .intent
            .apply {
                // The state value sent here must come back unchanged, because onNewIntent rejects
                // any callback whose state differs.
                data = Uri.parse(loginUrl).buildUpon()
                    .appendQueryParameter("client_id", ClientCredentials.OAUTH_KEY)
                    .appendQueryParameter("redirect_uri", ClientCredentials.OAUTH_CALLBACK_URL)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", "access")
                    .appendQueryParameter("state", ClientCredentials.STATE_REDIRECT)
                    .build()
            }
            .also {
                Timber.d("launchCustomTabsIntent URI: ${it.data}")
                // Request code 2317 is the one onActivityResult checks.
                startActivityForResult(it, 2317)
            }
    }

    private fun observeToken() {
        // The emitted value is ignored; any emission counts as success.
        authViewModel.token().observe(this) { _ ->
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
        authViewModel.loginFailure.observe(this) { setResult(Activity.RESULT_CANCELED, Intent()); finish() }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled tab is acted on; other result codes leave the activity waiting for the
        // callback.
        if (requestCode == 2317 && resultCode == Activity.RESULT_CANCELED) {
            // The cancel result is delayed 200 ms and kept in disposable; onNewIntent calls dispose() on
            // it first, so a callback arriving within that window is handled before the cancel
            // fires.
            disposable = Observable.just("").delay(200, TimeUnit.MILLISECONDS).subscribe {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A start from the callback URL goes straight to onNewIntent; otherwise the tab opens. Either
        // way the activity finishes with RESULT_OK once token() emits, or RESULT_CANCELED once the code is refused.
        if (!isOAuthCallback(intent)) {
            launchLoginTab()
        } else onNewIntent(intent)
        observeToken()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        disposable?.dispose()

        // Each step can yield null: an intent that is not a callback, a state mismatch, or a
        // missing code parameter. Any of these falls to the run block and cancels.
        intent?.takeIf { isOAuthCallback(it) }
            ?.data
            ?.takeIf { it.getQueryParameter("state") == ClientCredentials.STATE_REDIRECT }
            ?.getQueryParameter("code")?.let {
            // With MockConfig.loginEnabled false, even a valid code ends in RESULT_CANCELED.
            if (!MockConfig.loginEnabled) {
                Timber.w("AuthActivity onNewIntent - login is disabled")
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            } else authViewModel.login(code = it)
        } ?: run {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    companion object

}
