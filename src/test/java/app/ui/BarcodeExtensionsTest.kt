/*
 * Checks that createBarcodeBitmap renders Code 39 at the requested height and crops the width down
 * to its bars.
 */
package app.ui

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeExtensionsTest {
    @Test
    fun code39BarcodeIsCroppedToItsBars() {
        val bitmap = createBarcodeBitmap("12345", 400, 40)!!
        // The quiet zones are cut away: Code 39 starts and ends with a bar.
        assertTrue(bitmap.width < 400)
        assertEquals(40, bitmap.height)
        // Sampling the middle row at both edges shows the crop ends on bars, not on white space.
        assertEquals(Color.BLACK, bitmap.getPixel(0, 20))
        assertEquals(Color.BLACK, bitmap.getPixel(bitmap.width - 1, 20))
    }
}
