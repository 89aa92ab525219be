/*
 * Linear interpolation, where fraction 0 gives start and fraction 1 gives stop.
 */
package app.util

import kotlin.math.roundToInt

fun lerpFloat(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop

fun lerpInt(start: Int, stop: Int, fraction: Float) = start + ((stop - start).toDouble() * fraction).roundToInt()
