/*
 * Holds the app's shared Compose card shape, rounded by 16 dp at each corner.
 */
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object AppShapes {
    val card = RoundedCornerShape(16.dp)
}
