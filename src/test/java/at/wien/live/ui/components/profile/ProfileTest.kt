/*
 * Starts MainActivity on the profile deep link and checks settings, about and the OAuth login
 * through AuthActivity. The login cases are success, a cancelled tab, a redirect with foreign
 * state, a cold start from the callback, a refused code, and an expired token that logs out and
 * sends the push subscriptions again. activity and profile are lazy, so the first read of profile
 * starts the app. startLogin clicks login, builds AuthActivity from the for-result intent and
 * returns that intent, its controller and the tab intent it started.
 */
package at.wien.live.ui.components.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import android.widget.TextView
import app.data.awaitValue
import app.data.entity.ChannelCategoryEntity
import app.data.entity.EventEntity
import app.data.onMain
import app.di2.DatabaseModule
import app.wien.core.AuthPreferences
import app.wien.core.R
import at.wien.live.InApp
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import at.wien.live.ui.auth.AuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Profile, settings, about and the OAuth login, from the deep link wienapp://app/profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        private val backend get() = InApp.backend

        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so a test can prepare storage and tokens before the first use starts the activity.
     */
    private val activity: MainActivity by lazy { InApp.start(InApp.deepLink("wienapp://app/profile")) }
    private val profile by lazy { InApp.screen<ProfileFragment>(activity) }
    private fun text(id: Int) = profile.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun reachesSettingsWhereAToggleIsStoredAndAbout() {
        // value1 leads to SettingsFragment.
        profile.requireView().findViewById<TextView>(R.id.value1).performClick()
        val settings = InApp.screen<SettingsFragment>(activity)
        // Waits until the settings' single child fragment has its view.
        turnUntil { settings.childFragmentManager.fragments.singleOrNull()?.view != null }
        val address = settings.requireView().findViewById<CompoundButton>(R.id.address_switch)
        InApp.settle() // the stored value arrives and the switch listens
        address.performClick()
        val dao = DatabaseModule().provideDatabase(app).getSettingsDao()
        // The preference is stored as the string "true".
        turnUntil { runBlocking(Dispatchers.IO) { dao.getWienAddressPreference() } == "true" }

        // Back returns to the profile, which is looked up again below instead of through the lazy
        // profile.
        activity.onBackPressedDispatcher.onBackPressed()
        InApp.screen<ProfileFragment>(activity).requireView().findViewById<TextView>(R.id.value2).performClick()
        val about = InApp.screen<AboutFragment>(activity).requireView()
        assertTrue(about.findViewById<TextView>(R.id.detail_title).text.startsWith("AndroidX"))
        // The whole text is compared, version values included.
        assertEquals("about_version_info 5.0.4 3145 contact at.wien.live", about.findViewById<TextView>(R.id.detail_body).text.toString())
    }

    /** The profile's login button starts AuthActivity for result; it opens the login tab. */
    private fun startLogin(): Triple<Intent, ActivityController<AuthActivity>, Intent> {
        // profile_login in the subtitle means no one is logged in.
        assertEquals("profile_login", text(R.id.subtitle))
        profile.requireView().findViewById<TextView>(R.id.subtitle).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthActivity::class.java.name, started.component!!.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, started).setup()
        // AuthActivity opens the login tab for result, and the test pins its request code and
        // state.
        val tab = shadowOf(auth.get()).nextStartedActivityForResult
        assertEquals(2317, tab.requestCode)
        assertEquals("STATE_REDIRECT", tab.intent.data!!.getQueryParameter("state"))
        return Triple(started, auth, tab.intent)
    }

    @Test
    fun loginStoresTheTokenAndLoadsTheUser() {
        val (started, auth) = startLogin()
        // The browser hands the redirect back to the running AuthActivity.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("scheme-oauth-callback://oauth-callback?code=code-anna&state=STATE_REDIRECT")))
        turnUntil { auth.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).resultCode)
        assertTrue(backend.requests.any { it.startsWith("POST /oauth2/token ") }) // code and secret in the body, not the URL
        assertTrue(AuthPreferences(app).hasAccessToken)

        // Handing the OK result to the profile makes it load the user.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent())
        // The title shows the logged-in user's name.
        turnUntil { text(R.id.title) == "Anna Berger" }
        assertEquals("profile_logout", text(R.id.subtitle))
    }

    @Test
    fun aCancelledLoginOrAForeignRedirectReturnsWithoutAToken() {
        val (started, auth, tab) = startLogin()
        shadowOf(auth.get()).receiveResult(tab, Activity.RESULT_CANCELED, null) // the user closes the tab
        turnUntil { auth.get().isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth.get()).resultCode)
        // A cancelled result leaves the profile logged out.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, Intent())
        assertEquals("profile_login", text(R.id.subtitle))

        // A redirect whose state is not the app's is refused even with a valid code.
        val cold = Robolectric.buildActivity(AuthActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("scheme-oauth-callback://oauth-callback?code=code-anna&state=other"))).setup().get()
        // It finishes at once on the foreign state.
        assertTrue(cold.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cold).resultCode)
        assertNull(AuthPreferences(app).accessToken)
    }

    @Test
    fun theCallbackStartingAuthActivityLogsIn() {
        val cold = Robolectric.buildActivity(AuthActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("scheme-oauth-callback://oauth-callback?code=code-anna&state=STATE_REDIRECT"))).setup().get()
        // A cold start with the matching state logs in by itself.
        assertTrue(turnUntil { cold.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(cold).resultCode)
    }

    @Test
    fun aRefusedCodeReturnsWithoutAToken() {
        val (started, auth) = startLogin()
        // The backend refuses this code.
        auth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("scheme-oauth-callback://oauth-callback?code=code-unknown&state=STATE_REDIRECT")))
        assertTrue(turnUntil { auth.get().isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(auth.get()).resultCode)
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, Intent())
        assertEquals("profile_login", text(R.id.subtitle))
        assertNull(AuthPreferences(app).accessToken)
    }

    @Test
    fun anExpiredTokenLogsOutAndSendsTheSubscriptionsAgain() {
        // An earlier start stored the push token; since then line U4 and a keyword were subscribed,
        // and the stored tokens are ones that the backend no longer takes (401, the refresh refused).
        val db = DatabaseModule().provideDatabase(app)
        // An earlier launch provides the push token, and it is destroyed before the profile start.
        val earlier = InApp.launch()
        val pushToken = onMain { db.getSettingsDao().fcmTokenLive().awaitValue { it != null } }
        earlier.pause().stop().destroy()
        // The line and keyword go straight into the database, as if subscribed earlier.
        runBlocking(Dispatchers.IO) { db.getTransportLineDao().insert(ChannelCategoryEntity("U4", "U4")); db.getEventDao().insert(EventEntity("Donauinselfest")) }
        // Neither token is accepted any more.
        AuthPreferences(app).apply { accessToken = "at-expired"; refreshToken = "rt-spent" }
        val before = backend.subscriptions.size
        profile // it loads the user
        assertTrue(turnUntil { backend.subscriptions.size > before })
        // The refused refresh clears the stored access token.
        assertNull(AuthPreferences(app).accessToken)
        assertEquals(pushToken, backend.subscriptions.last()["deviceToken"].asString)
        // The exact JSON fixes the channel order: 6 with its keyword, then 5 with its line.
        assertEquals("""[{"id":6,"keywords":["Donauinselfest"]},{"id":5,"categories":[{"id":52}]}]""", backend.subscriptions.last()["channels"].toString())
    }
}
