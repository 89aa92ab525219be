/*
 * Turns place search results into the items the UI shows: TomTom results and the first batch of
 * city map features become MapboxResult, and those become POIResult with a distance from the user.
 * Missing TomTom coordinates fall back to WaveLocations.WAVE_LOCATION. Alongside sit small UI
 * helpers, one of which keeps a flag in App.prefs so Mapbox telemetry is turned off once.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import at.wien.live.App
import at.wien.live.data.api.model.openplace.MapboxResult
import at.wien.live.data.api.model.poi.Geometry
import at.wien.live.data.api.model.poi.POIResult
import at.wien.live.data.api.model.tomtom.TomTomPlacesResult
import at.wien.live.data.api.model.wienmap.Feature
import at.wien.live.data.api.model.wienmap.WienPlacesResult
import logging.Logger
import app.wien.core.WaveLocations
import com.mapbox.android.telemetry.TelemetryEnabler
import com.mapbox.mapboxsdk.Mapbox
import java.util.regex.Pattern

/**
 * Without a POI, streetName "X", streetNumber "5" and postalCode "1234" give name "X 5" and
 * address "1234"; with one, the POI name and freeform address are used.
 */
private fun tomTomToMapboxResult(result: TomTomPlacesResult): MapboxResult {
  val location: at.wien.live.data.api.model.poi.Location = at.wien.live.data.api.model.poi.Location(
    result.position?.lat ?: WaveLocations.WAVE_LOCATION.latitude,
    result.position?.lon ?: WaveLocations.WAVE_LOCATION.longitude
  )
  val geometry: Geometry = Geometry(location)
  val itemId: String = result.id ?: ""
  val formattedAddress: String?
  val name: String?

  if (result.poi != null) {
    name = result.poi.name ?: ""
    formattedAddress = result.address?.freeformAddress ?: ""
  } else {
    name = (result.address?.streetName.orEmpty() + if (result.address?.streetNumber != null) {
      " " + result.address.streetNumber
    } else {
      ""
    })
    formattedAddress =
      listOfNotNull(result.address?.postalCode, result.address?.municipality).joinToString(" ")
  }
  return MapboxResult(
    null,
    null,
    null,
    "https://maps.gstatic.com/",
    null,
    geometry,
    formattedAddress,
    name,
    itemId,
    null
  )
}

fun convertTomTomResults(tomtomResults: List<TomTomPlacesResult>?): List<MapboxResult> {
  var listOfResults = arrayListOf<MapboxResult>()
  if (tomtomResults != null) {
    for (result in tomtomResults) {
      listOfResults.add(tomTomToMapboxResult(result))
    }
  }
  return listOfResults
}

/**
 * A null receiver gives an empty list; a null userLocation leaves every distanceMeters null.
 */
fun List<MapboxResult>?.toPoiResults(userLocation: Location?): List<POIResult> {
  return this?.map { toPoiResult(it, userLocation) } ?: emptyList()
}

/**
 * The caption wins over formatted_address whenever it is non-empty; the distance is in meters from
 * the user to the result's geometry.
 */
private fun toPoiResult(result: MapboxResult, userLocation: Location?): POIResult =
  POIResult(
    geometry = Geometry(
      result.geometry.location.let {
        at.wien.live.data.api.model.poi.Location(
          it.lat,
          it.lng
        )
      }
    ),
    icon = result.icon,
    id = result.id,
    name = result.name,
    formattedAddress = if (result.caption.isNullOrEmpty()) result.formatted_address else result.caption,
    details = result.details,
    distanceMeters = userLocation?.distanceTo(result.geometry.toLocation()),
    color = result.color
  )

/**
 * Coordinates come in longitude, latitude order, so index 1 becomes the latitude; a null entry
 * throws on !!.
 */
private fun featureToMapboxResult(result: Feature) = MapboxResult(
  null,
  null,
  null,
  "https://maps.gstatic.com/",
  null,
  Geometry(
    at.wien.live.data.api.model.poi.Location(
      result.geometry.coordinates[1]!!.toDouble(),
      result.geometry.coordinates[0]!!.toDouble()
    )
  ),
  result.properties.MunicipalitySubdivision,
  result.properties.Adresse,
  result.properties.GIP_NAME_ID.toString(),
  null
)

/**
 * Only the first WienPlacesResult is read; a null or empty list, or null features, yields an empty
 * list.
 */
fun convertWienPlaces(wienPlaces: List<WienPlacesResult>?): List<MapboxResult> {
  return buildList {
    wienPlaces?.firstOrNull()?.features?.map { add(featureToMapboxResult(it)) }
  }
}

val Int.px: Float get() = (this * App.instance.resources.displayMetrics.density)

fun dpToPx(dp: Int): Float = dp.px

fun buildNewsUrl(wienCmsBaseHttpUrl: String, newsEndpointPath: String, newsParamMap: Map<String, String?>): String? {
  val uri = Uri.parse(wienCmsBaseHttpUrl).buildUpon().appendEncodedPath(newsEndpointPath)
  Logger.instance.debug("newsParamMap: $newsParamMap")
  newsParamMap.filterValues { it != null }
    .forEach { (k, v) ->
      uri.appendQueryParameter(
        k,
        v
      )
    }

  // Only an empty map yields null; a map whose values are all null still yields the base URL plus
  // path without a query.
  return if (newsParamMap.isEmpty()) null
  else
    uri.build().toString()
}

// disable data collection by library
fun disableMapboxTelemetry() {
  // The stored flag makes the request happen once; when Mapbox.getTelemetry() is null the flag
  // stays unset, so the next call tries again.
  if (!App.prefs.isMapBoxTelemetryDisableRequested()) {
    TelemetryEnabler.updateTelemetryState(TelemetryEnabler.State.DISABLED)
    val mapboxTelemetryInstance = Mapbox.getTelemetry()
    if (mapboxTelemetryInstance != null) {
      mapboxTelemetryInstance.setUserTelemetryRequestState(false)
      App.prefs.setMapBoxTelemetryDisableRequested(true)
      Logger.instance.debug("Requested MapBox telemetry disabled: done")
    } else {
      Logger.instance.debug("Requested MapBox telemetry disabled: telemetry is null (won't send telemetry data)")
    }
  }
}

fun Context.isNightMode(): Boolean {
  val nightModeFlags =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
  return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

// Key made of a group letter for the line type followed by the zero-padded line number
fun String.toSortKey(): String {
  // All digits are joined into one number: "U6" gives 6, "13A" gives 13, none gives 0; digits
  // beyond Int range make parseInt throw.
  val numberComponent = Pattern.compile("[^0-9]").matcher(this).replaceAll("").let {
    if (it.isNotEmpty()) {
      Integer.parseInt(it)
    } else {
      0
    }
  }
  // The checks run in this order, so "U6" gives A, "N25" H, "43" C, "D51" D, "13A" E and "S45" F.
  val groupLetter: String =
    if (this.contains("U")) {
      "A"
    } else if (this.contains("N")) {
      "H"
    } else if (!this.contains("A") && !this.contains("B") && !this.contains("S") && this.length < 3) {
      "C"
    } else if (this.contains("D")) {
      "D"
    } else if (this.contains("A") || this.contains("B")) {
      "E"
    } else {
      "F"
    }
  // Padding to five digits makes string order follow number order, "A00006" before "A00040";
  // longer numbers are not cut.
  return groupLetter + numberComponent.toString().padStart(5, '0')
}

/**
 * @param name The name to abbreviate.
 * @param maxLength The maximum length.
 * @return Abbreviates a name if its length exceeds a given maxLength.
 */
fun abbreviateAddress(name: String, maxLength: Int): String {
  // Hauptstraße is replaced first because the straße rule would turn it into "Hauptstr.";
  // replacements are case-sensitive and may still exceed maxLength.
  return if (name.length > maxLength) {
    name.replace("Hauptstraße", "Hptstr.").replace("straße", "str.").replace("gasse", "g.")
  } else {
    name
  }
}
