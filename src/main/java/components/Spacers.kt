package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed gaps between the parts of a screen. */
@Composable
fun VerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

@Composable
fun HeaderSpacer() = VerticalSpacer(16.dp)

@Composable
fun SectionSpacer() = VerticalSpacer(24.dp)

@Composable
fun LineSpacer() = VerticalSpacer(8.dp)

@Composable
fun RowSpacer() = Spacer(Modifier.width(16.dp))
