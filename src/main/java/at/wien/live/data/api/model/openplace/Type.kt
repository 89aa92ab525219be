/*
 * Closed set of two singleton types: LineString and Polygon.
 */
package at.wien.live.data.api.model.openplace

sealed class Type() {
    object LineString : Type()
    object Polygon : Type()
}
