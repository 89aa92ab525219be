package app.prefs

import app.di2.AppSessionModule
import at.wien.live.App
import at.wien.live.data.api.model.auth.TokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() = host.AndroidKeyStore.install()
    }

    @Test
    fun tokensAreKeptEncryptedAndCleared() {
        val prefs = AppSessionModule().provideAppSession(App.instance)
        assertFalse(prefs.hasAccessToken)
        prefs.saveTokens(TokenModel("Bearer", "access", "refresh", 3600))
        val again = AppSessionModule().provideAppSession(App.instance)
        assertEquals("access", again.accessToken)
        assertEquals("refresh", again.refreshToken)
        assertTrue(again.hasAccessToken)
        assertFalse(again.isTokenExpired)
        val file = App.instance.getSharedPreferences("AuthPreferencesEncrypted", 0).all
        assertFalse(file.keys.any { it.contains("ACCESS") } || file.values.any { it == "access" })
        again.clearTokens()
        assertNull(prefs.accessToken)
        assertFalse(prefs.hasAccessToken)
    }

    @Test
    fun expiredTokenIsSeenAsExpired() {
        val prefs = AppSessionModule().provideAppSession(App.instance)
        prefs.saveTokens(TokenModel("Bearer", "access", "refresh", -10))
        assertTrue(prefs.isTokenExpired)
    }

    @Test
    fun generalAndApiPreferencesStoreTheirValues() {
        GeneralPreferences().apply { setShowDebugMenu(true); setReviewRequestCount(42, 3); setLastVersionPromptedForReview(41) }
        GeneralPreferences().apply {
            assertTrue(isShowDebugMenu())
            assertFalse(isShowRequestToast())
            assertEquals(3, getReviewRequestCount(42))
            assertEquals(0, getReviewRequestCount(43))
            assertEquals(41, getLastVersionPromptedForReview2())
        }
        val api = ApiPreferences(App.instance)
        val default = api.getApiUrl()
        api.setApiUrl("http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080/", ApiPreferences(App.instance).getApiUrl())
        api.setApiUrl(null)
        assertEquals(default, api.getApiUrl())
    }
}
