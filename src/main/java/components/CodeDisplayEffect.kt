package components

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * While a scannable code is on screen the window is at full brightness; the old brightness
 * comes back when the code leaves the composition.
 */
@Composable
fun CodeDisplayEffect() {
    val window = (LocalContext.current as? Activity)?.window
    DisposableEffect(window) {
        val brightness = window?.attributes?.screenBrightness
        window?.attributes = window?.attributes?.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
        onDispose {
            if (brightness != null) window.attributes = window.attributes.apply { screenBrightness = brightness }
        }
    }
}
