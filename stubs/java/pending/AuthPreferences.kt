// Placeholder for app/wien/core/AuthPreferences.kt (data helper) until it builds (it needs App and the
// encrypted preferences): the same members on plain SharedPreferences, so that the network layer builds
// and its tests run. Delete this file when the real AuthPreferences is in the build.
package app.wien.core
import android.content.Context
import at.wien.live.data.api.model.auth.TokenModel
class AuthPreferences(context: Context) {
    private val p = context.getSharedPreferences("AuthPreferencesOverlay", Context.MODE_PRIVATE)
    var refreshToken: String? get() = p.getString("r", null); set(v) { p.edit().putString("r", v).commit() }
    var accessToken: String? get() = p.getString("a", null); set(v) { p.edit().putString("a", v).commit() }
    private var tokenExpiresAt: Long get() = p.getLong("e", -1L); set(v) { p.edit().putLong("e", v).commit() }
    val isTokenExpired: Boolean get() = tokenExpiresAt > -1 && System.currentTimeMillis() > tokenExpiresAt
    val hasAccessToken: Boolean get() = accessToken?.isNotEmpty() == true
    fun clearTokens() { accessToken = null; refreshToken = null; p.edit().clear().commit() }
    fun saveTokens(t: TokenModel) { accessToken = t.accessToken; refreshToken = t.refreshToken; tokenExpiresAt = System.currentTimeMillis() + t.expiresIn * 1000 }
}
