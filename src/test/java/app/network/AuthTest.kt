package app.network

import at.wien.live.data.api.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val backend = StandInBackend()

    @After
    fun stop() = backend.close()

    @Test
    fun a401RefreshesTheTokenAndRepeatsTheCall() = runBlocking {
        val (_, refresh) = backend.server.login("code-anna")
        backend.authPreferences.refreshToken = refresh
        backend.authPreferences.accessToken = "outdated"
        assertEquals("Berger", backend.userRepository.fetchUserInformation().data!!.lastName)
        assertNotEquals("outdated", backend.authPreferences.accessToken)
        // Two requests reach the user endpoint: the rejected one and the retry with the new token.
        assertEquals(2, backend.server.requests.count { it.startsWith("GET /user/version/headers") })
        assertEquals(1, backend.server.requests.count { it.startsWith("POST /oauth2/token ") })
    }

    @Test
    fun aFailedRefreshLogsOutAndTheErrorReachesTheCaller() = runBlocking {
        backend.authPreferences.refreshToken = "unknown"
        backend.authPreferences.accessToken = "outdated"
        val result = backend.userRepository.fetchUserInformation()
        assertEquals(Resource.Status.ERROR, result.status)
        assertEquals(401, (result.exception as HttpException).code())
        assertFalse(backend.authRepository.isLoggedIn)
    }
}
