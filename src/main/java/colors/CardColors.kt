package colors

import androidx.compose.ui.graphics.Color

/** Header text on a card's top-text background. */
val CardHeaderTextColor = Color.White
