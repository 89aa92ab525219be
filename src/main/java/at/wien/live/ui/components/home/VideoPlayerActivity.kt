/*
 * Plays one video full screen in the Compose VideoPlayerScreen, taking its URL from the launching
 * intent's "videoUrl" extra. The window is first set to draw behind the system bars and hide them.
 * Content is set only after that, and the activity finishes when the screen asks to close.
 */
package at.wien.live.ui.components.home

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.news.ui.VideoPlayerScreen

/**
 * Activity for playing a video in fullscreen
 */
class VideoPlayerActivity : ComponentActivity() {

    /**
     * Suppression covers systemUiVisibility and its flags, which are deprecated.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set fullscreen flags
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again. The
        // LAYOUT flags lay content out as if the bars were hidden, so it does not jump when they
        // appear.
        window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                )

        // Get video URL from intent
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""

        setContent {
            // A missing extra reaches the player as an empty URL rather than null.
            VideoPlayerScreen(
                videoUrl = videoUrl,
                onClose = {
                    finish()
                }
            )
        }
    }
}
