/*
 * Converts a Location's latitude and longitude into a Mapbox LatLng.
 */
package app.media.view

import at.wien.live.data.api.model.Location
import com.mapbox.mapboxsdk.geometry.LatLng

fun Location.asLatLng(): LatLng = LatLng(this.latitude, this.longitude)
