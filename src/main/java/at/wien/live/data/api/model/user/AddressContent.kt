/*
 * Holds one saved address and, when built, turns its optional coordinate list into a map position,
 * or null without coordinates.
 */
package at.wien.live.data.api.model.user

import com.mapbox.mapboxsdk.geometry.LatLng

data class AddressContent(
    val address: String,
    val coordinates: List<Double>?,
    val distance: Int?,
    val title: String,
) {
    // coordinates are stored as [longitude, latitude]
    val latLng: LatLng? =
        when {
            // Needs at least two entries; a shorter non-null list throws
            // IndexOutOfBoundsException.
            coordinates != null -> LatLng(coordinates[1], coordinates[0])
            else -> null
        }
}
