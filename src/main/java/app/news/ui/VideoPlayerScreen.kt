/*
 * Compose screen hosting a platform VideoView on a black full-size box, with a white close button
 * drawn over it.
 */
package app.news.ui

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.wien.core.StringResources

/**
 * Plays the video (an HLS playlist) full size with the platform's player and its playback controls;
 * the close button in the top corner calls onClose.
 */
@Composable
fun VideoPlayerScreen(videoUrl: String, onClose: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().background(Color.Black)) {
        // factory runs once when the view is created, so the player, controls and URI are set up a
        // single time.
        AndroidView(
            factory = { context ->
                VideoView(context).apply {
                    // The controls are anchored to the VideoView itself, so they appear over the
                    // video.
                    setMediaController(MediaController(context).also { it.setAnchorView(this) })
                    // Playback starts only once the stream is prepared, not when the URI is set.
                    setOnPreparedListener { start() }
                    setVideoURI(Uri.parse(videoUrl))
                }
            },
            modifier = Modifier.align(Alignment.Center),
            onRelease = { it.stopPlayback() }
        )
        // Declared after the AndroidView, so the Box draws it on top of the video.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp),
            colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White)
        ) {
            Icon(Icons.Default.Close, stringResource(StringResources.videoIconDescription))
        }
    }
}
