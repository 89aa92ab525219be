package common.theme

import androidx.compose.ui.graphics.Color

val TextTertiary = Color(0xFF666666)
