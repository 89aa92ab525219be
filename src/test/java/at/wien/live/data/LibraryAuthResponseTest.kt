/*
 * Parses library login replies with TikXml into NetworkLibraryAuthResponse and checks
 * asExternalModel's mapping. Numeric status codes map to LibraryAuthStatus values, the library
 * name and card id are copied unchanged, and a code without a mapping throws.
 */
package at.wien.live.data

import at.wien.live.data.api.model.library.NetworkLibraryAuthResponse
import at.wien.live.data.api.model.library.asExternalModel
import at.wien.live.data.model.LibraryAuthStatus
import com.tickaroo.tikxml.TikXml
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryAuthResponseTest {
    /**
     * exceptionOnUnreadXml(false) makes the parser skip elements the model has no field for,
     * instead of failing.
     */
    private val tikXml = TikXml.Builder().exceptionOnUnreadXml(false).build()

    /**
     * The okio Buffer supplies the string as UTF-8 bytes, so the umlaut in the library name
     * survives parsing.
     */
    private fun read(xml: String) = tikXml.read(Buffer().writeUtf8(xml), NetworkLibraryAuthResponse::class.java)

    @Test
    fun libraryAnswerMapsToItsStatus() {
        val response = read("<response><status>3</status><library>Hauptbücherei</library><cardid>12345</cardid></response>")
            .asExternalModel()
        assertEquals(LibraryAuthStatus.SUCCESS_ONLINE_USER, response.status)
        assertEquals("Hauptbücherei", response.library)
        assertEquals("12345", response.cardid)
        assertEquals(LibraryAuthStatus.WRONG_PASSWORD, read("<response><status>-2</status></response>").asExternalModel().status)
    }

    @Test
    fun unknownStatusIsRefused() {
        // Status 9 has no mapping, so the conversion throws instead of falling back to a default
        // status.
        assertThrows(Exception::class.java) { read("<response><status>9</status></response>").asExternalModel() }
    }
}
