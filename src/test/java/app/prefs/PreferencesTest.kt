/*
 * Checks that the session from AppSessionModule treats a token saved with a negative lifetime as
 * already expired.
 */
package app.prefs

import app.di2.AppSessionModule
import at.wien.live.App
import at.wien.live.data.api.model.auth.TokenModel
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    companion object {
        /**
         * Installed once per class, before App.instance's session preferences are touched.
         */
        @JvmStatic
        @BeforeClass
        fun keystore() = host.AndroidKeyStore.install()
    }

    @Test
    fun expiredTokenIsSeenAsExpired() {
        val prefs = AppSessionModule().provideAppSession(App.instance)
        prefs.saveTokens(TokenModel("Bearer", "access", "refresh", -10))
        assertTrue(prefs.isTokenExpired)
    }
}
