package theme

import androidx.compose.ui.graphics.Color

object Colors {
    /** Text on a card's own background colour. */
    val CardText = Color(0xFF222222)
}
