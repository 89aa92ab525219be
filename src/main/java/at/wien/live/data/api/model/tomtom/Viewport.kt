/*
 * Bounds a result's viewport by its top-left and bottom-right corner points, and either corner may
 * be null.
 */
package at.wien.live.data.api.model.tomtom

data class Viewport(
    val btmRightPoint: BtmRightPoint?,
    val topLeftPoint: TopLeftPoint?
)
