/*
 * Turns text into black-and-white bitmaps: QR codes through QRGEncoder and Code 39 barcodes
 * through ZXing. The composable effects wait for a non-zero size, build the bitmap inside a
 * LaunchedEffect and pass it to a callback. The ImageView extension does the same for views,
 * waiting for the next layout pass when the view has no settled size. Barcodes are cropped to the
 * columns that contain bars. Encoding failures are printed and produce no bitmap.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import androidx.core.view.ViewCompat
import androidmads.library.qrgenearator.QRGEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.OneDimensionalCodeWriter
import kotlin.math.min

@Composable
fun QRCodeLaunchedEffect(data: String, width: Int, onBitmapCreated: (Bitmap) -> Unit) {
    // A zero width means the composable hasn't been measured yet, so returning early keeps the
    // encoder from being asked for a zero-sized code.
    if (width == 0) return

    // Keying on both data and width restarts generation whenever either changes, so new text or a
    // resize yields a fresh bitmap.
    LaunchedEffect(data, width) {
        try {
            val bitmap: Bitmap = QRGEncoder(data, null, "TEXT_TYPE", width).apply {
                setColorWhite(Color.WHITE)
                setColorBlack(Color.BLACK)
            }.getBitmap()
            onBitmapCreated(bitmap)
        } catch (e: Exception) {
            // On failure the callback is never invoked, so the caller keeps whatever bitmap it
            // already shows.
            e.printStackTrace()
        }
    }
}

@Composable
fun BarcodeLaunchedEffect(data: String, width: Int, height: Int, onBitmapCreated: (Bitmap) -> Unit) {
    if (width == 0 || height == 0) return

    LaunchedEffect(data, width, height) {
        // A null result from a failed encode skips the callback.
        createBarcodeBitmap(data, width, height)?.let {
            onBitmapCreated(it)
        }
    }
}

fun createBarcodeBitmap(text: String, width: Int, height: Int): Bitmap? {
    val writer: OneDimensionalCodeWriter = Code39Writer()
    return try {
        val matrix = writer.encode(text, BarcodeFormat.CODE_39, width, height)
        var bitmap: Bitmap? = null

        // Find the bounds of the desired bitmap
        var firstVisibleX = width
        var lastVisibleX = 0
        for (x in 0..<width) {
            for (y in 0..<height) {
                if (matrix.get(x, y)) {
                    if (x < firstVisibleX) {
                        firstVisibleX = x
                    }
                    if (x > lastVisibleX) {
                        lastVisibleX = x
                    }
                }
            }
        }

        // This is an inclusive column count: bars in columns 10 through 89 of a 100-wide matrix
        // give 89 - 10 + 1 = 80, which drops the empty margins on both sides.
        val visibleWidth = lastVisibleX - firstVisibleX + 1
        // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
        bitmap = createBitmap(visibleWidth, height, Bitmap.Config.RGB_565)
        for (x in 0..<visibleWidth) {
            for (y in 0..<height) {
                // Offsetting by firstVisibleX maps bitmap column 0 to the first matrix column that
                // holds a bar.
                bitmap[x, y] = if (matrix.get(x + firstVisibleX, y)) Color.BLACK else Color.WHITE
            }
        }
        bitmap
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}

@Suppress("MagicNumber")
fun ImageView.setTextImage(text: String) {
    // Checking isLaidOut alone isn't enough, because a pending layout request means the current
    // width and height may still change.
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes this a one-shot listener, so later layout
                    // changes don't regenerate the image.
                    view.removeOnLayoutChangeListener(this)
                    try {
                        val bitmap: Bitmap = QRGEncoder(
                            text, null, "TEXT_TYPE",
                            min(width, height)
                        ).apply {
                            setColorWhite(Color.WHITE)
                            setColorBlack(Color.BLACK)
                        }.getBitmap()
                        setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    } else {
        try {
            // The smaller side keeps the square QR code inside the view.
            val bitmap: Bitmap = QRGEncoder(text, null, "TEXT_TYPE", min(width, height)).apply {
                setColorWhite(Color.WHITE)
                setColorBlack(Color.BLACK)
            }.getBitmap()
            setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
