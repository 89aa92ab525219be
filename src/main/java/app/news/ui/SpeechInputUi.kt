/*
 * Draws a full-screen speech-input overlay whose text, central button and hint line are all chosen
 * from the subtype of a SpeechRecognitionState. SpeechInputOverlay renders the button through
 * SpeechStateIcon. SpeechStateIcon adds the AnimatedCircle sound-level halo only when a level is
 * passed, which happens only in the Started state. User actions leave only through the three
 * callbacks: Started wires the button to pause, Stopped and Error wire it to start, and Finished
 * shows a bouncing check with no action. The only other state is the animation state each
 * composable remembers for itself.
 */
package app.news.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.wien.core.R
import components.VerticalSpacer

/**
 * Draws a filled disk whose diameter follows amplitude, animated toward the new size on each
 * amplitude change.
 */
@Composable
private fun AnimatedCircle(
    amplitude: Float,
    radius: Dp,
    color: Color,
    modifier: Modifier = Modifier,
    amplitudeScale: Float = 2f
) {
    // Remembered, so the target survives recompositions; it is seeded from radius only on first
    // composition and afterwards changes only inside the effect below.
    var targetRadius by remember { mutableStateOf(radius) }
    val animatedRadius by animateDpAsState(targetValue = targetRadius, label = "sound-level")

    // Grow the circle with the sound level, never below the base radius
    LaunchedEffect(amplitude) {
        // For example, amplitude 5 with scale 2 and radius 90 gives 100.dp. Amplitude -3 gives 84,
        // which is raised back to 90.dp.
        targetRadius = (amplitude * amplitudeScale + radius.value).coerceAtLeast(radius.value).dp
    }

    // The animated value is used as the canvas side length, so the drawn circle's real radius is
    // half of it. Because size respects the parent's 135dp bounds, growth stops showing once the
    // target passes 135dp, for example beyond amplitude 22.5 at scale 2.
    Canvas(modifier = modifier.size(animatedRadius)) {
        drawCircle(
            color = color,
            center = Offset(x = size.width / 2, y = size.height / 2),
            radius = size.minDimension / 2
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpeechInputOverlay(
    speechInputState: SpeechRecognitionState,
    onStartSpeechInput: () -> Unit,
    onPauseSpeechInput: () -> Unit,
    onCloseSpeechInput: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(modifier = modifier) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(),
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal),
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onCloseSpeechInput
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            )
            VerticalSpacer(50.dp)
            // Stopped, Error and any other subtype show an empty string, so earlier recognized
            // text is cleared when leaving Started or Finished.
            val resultText = when (speechInputState) {
                is SpeechRecognitionState.Started -> {
                    speechInputState.resultText
                }

                is SpeechRecognitionState.Finished -> {
                    speechInputState.resultText
                }

                else -> {
                    ""
                }
            }
            // The fixed 88dp height keeps the button below at the same position whatever the text
            // length; Visible overflow lets longer text draw past that box instead of being cut
            // off.
            Text(
                text = resultText,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier
                    .height(88.dp)
                    .fillMaxWidth(0.92f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible
            )
            // 135dp matches SpeechStateIcon's default outer size of 1.5 times its 90dp circle. The
            // space stays reserved even when a subtype renders no button.
            Box(modifier = Modifier.size(90.dp * 1.5f)) {
                when (speechInputState) {
                    is SpeechRecognitionState.Started -> {
                        SpeechStateIcon(
                            soundLevelRmsdB = speechInputState.soundLevelRmsdB,
                            backgroundColor = colorResource(id = R.color.speech_input_listening_background),
                            icon = Icons.Default.Mic,
                            tint = MaterialTheme.colorScheme.onPrimary,
                            badgeIcon = Icons.Default.Pause,
                            badgeTint = MaterialTheme.colorScheme.onPrimary,
                            onClick = onPauseSpeechInput
                        )
                    }

                    is SpeechRecognitionState.Finished -> {
                        // No onClick is passed, so tapping the check does nothing.
                        SpeechStateIcon(
                            backgroundColor = colorResource(id = R.color.speech_input_finished_background),
                            icon = Icons.Default.Check,
                            tint = MaterialTheme.colorScheme.onPrimary,
                            enableBouncing = true
                        )
                    }

                    is SpeechRecognitionState.Stopped,
                    is SpeechRecognitionState.Error -> {
                        SpeechStateIcon(
                            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
                            icon = Icons.Default.Mic,
                            tint = MaterialTheme.colorScheme.onSecondaryContainer,
                            badgeIcon = Icons.Default.Refresh,
                            badgeTint = MaterialTheme.colorScheme.onSecondaryContainer,
                            onClick = onStartSpeechInput
                        )
                    }

                    else -> {}
                }
            }
            VerticalSpacer(37.dp)
            // Finished and any unlisted subtype show no hint line.
            when (speechInputState) {
                is SpeechRecognitionState.Started -> {
                    Text(
                        text = stringResource(id = R.string.speech_input_listening_hint),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                is SpeechRecognitionState.Stopped -> {
                    Text(
                        text = stringResource(id = R.string.speech_input_stopped_hint),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                is SpeechRecognitionState.Error -> {
                    // Error shows the message carried by the state itself rather than a string
                    // resource.
                    Text(
                        text = speechInputState.errorMessage,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                else -> {}
            }
        }
    }

}

/**
 * Stacks, from back to front, an optional halo, a tinted background disk, the main icon and an
 * optional corner badge. All of them are centred in a square of 1.5 times circleRadius.
 */
@Composable
private fun SpeechStateIcon(
    backgroundColor: Color,
    icon: ImageVector,
    tint: Color,
    badgeIcon: ImageVector? = null,
    badgeTint: Color? = null,
    contentDescription: String? = null,
    soundLevelRmsdB: Float? = null,
    circleRadius: Dp = 90.dp,
    enableBouncing: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // A null onClick becomes an empty lambda, so the box is still clickable but the click has no
    // effect.
    Box(
        modifier = Modifier
            .size(1.5f * circleRadius)
            .clickable(onClick = onClick ?: {})
    ) {
        // The halo is drawn first so the disk and icons paint over it; it appears only when a
        // sound level is given.
        soundLevelRmsdB?.let { level ->
            AnimatedCircle(
                amplitude = level,
                radius = circleRadius,
                color = MaterialTheme.colorScheme.primaryContainer,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Bouncing icons start faded and shrunk, at alpha 0.5 and scale 0.7. Without bouncing,
        // isBounced stays false, so scale and alpha stay at 1 and neither animation ever runs.
        val initialAlpha = if (enableBouncing) 0.5f else 1f
        val initialScale = if (enableBouncing) 0.7f else 1f
        var isBounced by remember { mutableStateOf(false) }

        // A damping ratio of 0.5 makes the spring overshoot before settling. With bouncing, the
        // scale goes from 0.7 past 1.2 and comes to rest at 1.2.
        val iconScale by animateFloatAsState(
            targetValue = if (isBounced) 1.2f else initialScale,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
            label = "icon scale"
        )
        // Alpha uses the default animation spec, so it fades in without the overshoot of the
        // scale.
        val iconAlpha by animateFloatAsState(
            targetValue = if (isBounced) 1f else initialAlpha,
            label = "alpha animation"
        )

        if (enableBouncing) {
            // Trigger the bounce once when the icon enters the composition
            LaunchedEffect(Unit) {
                isBounced = true
            }
        }

        // With the default 90dp, the disk grows from 63dp at the start of a bounce to 108dp at
        // rest. Its colour's alpha follows iconAlpha, so it fades in together with the icon.
        Box(
            modifier = Modifier
                .size(iconScale * circleRadius)
                .clip(CircleShape)
                .background(backgroundColor.copy(alpha = iconAlpha))
                .align(Alignment.Center)
        )

        // The icon's layout size is 72dp for the default radius. scale and alpha apply at draw
        // time, so the bounce does not shift layout.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .align(Alignment.Center)
                .size(circleRadius / 1.25f)
                .scale(iconScale)
                .alpha(iconAlpha),
            tint = tint
        )

        if (badgeIcon != null) {
            // 90 / 3.4 is about 26.5dp; positive x and y move the badge right and down from
            // centre, toward the lower-right edge of the disk.
            val badgeOffset = circleRadius.value / 3.4f
            // The badge is 36dp for the default radius. Its backgroundColor disk is drawn at full
            // alpha behind the glyph, so it hides the main icon beneath it, and badgeTint falls
            // back to the main tint when null.
            Icon(
                imageVector = badgeIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(x = badgeOffset.dp, y = badgeOffset.dp)
                    .size(circleRadius / 2.5f)
                    .background(color = backgroundColor, shape = CircleShape),
                tint = badgeTint ?: tint
            )
        }
    }
}
