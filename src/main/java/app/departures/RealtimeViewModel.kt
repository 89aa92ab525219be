/*
 * Selects stations from a bundled JSON asset, turns them into realtime departure requests, and
 * groups the responses for display. fetchRealtime is the entry point. It turns its string filters
 * into lists, then selectStations lazily parses the asset through loadStations, narrows and sorts
 * the stations, and platformRbls turns them into platform ids for apiRepository. buildStations
 * handles the response side, grouping monitors by stop and line and sorting them. The parsed
 * station list is cached in stations and shared by every later call.
 */
package app.departures

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import at.wien.live.data.api.model.OgdRealtimeResponse
import at.wien.live.data.api.model.PublicTransportStation
import at.wien.live.data.api.model.PublicTransportStationLine
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.Station
import logging.Logger
import app.repository.ApiRepository
import app.ui.LocationDistanceComparator
import app.ui.StationDistanceComparator
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.nio.charset.Charset
import java.util.regex.Pattern

class RealtimeViewModel(
	application: Application,
	private val apiRepository: ApiRepository
) : AndroidViewModel(application) {

	/**
	 * Parsed stations cache. It stays null until loadStations runs, and it is reloaded whenever it
	 * is null or empty.
	 */
	private var stations: List<Station>? = null
	/**
	 * Upper bound on how many stations selectStations returns.
	 */
	private val maxResults = 5

	// Sort key: a category prefix followed by the line number padded to five digits
	private fun lineSortKey(line: String): String {
		// Keeps only the digits, so "13A" gives "13". A name with no digits falls back to number
		// 0.
		val digits = Pattern.compile("[^0-9]").matcher(line).replaceAll("")
		val number = if (digits.length > 0) digits.toInt() else 0
		val prefix = when {
			line.contains("") -> ""
			line.contains("") -> ""
			!line.contains("") && !line.contains("") && line.length < 3 -> ""
			line.contains("") -> ""
			!line.contains("") && (!line.contains("") || line.length >= 3) -> ""
			else -> ""
		}
		// Zero padding makes string order match numeric order: 5 becomes "00005" and sorts before
		// 13, which becomes "00013".
		val paddedNumber = number.toString().padStart(5, '0')
		return prefix + paddedNumber
	}

	private fun ensureStationsLoaded() {
		if ((stations.isNullOrEmpty()) ) {
			loadStations()
		}
	}

	private fun selectStations(
		userLocation: Location?,
		lines: List<String>?,
		stationNames: List<String>?,
		fallbackLine: String?
	): List<Station> {
		ensureStationsLoaded()

		// Each filter below narrows the copy in turn, so a station must pass every given
		// criterion. A null argument skips its filter.
		var filtered: List<Station>? = stations?.toList()
		if (stationNames != null) {
			filtered = filtered?.filter { station -> stationNames.contains(station.name) }
		}
		if (lines != null) {
			// A station is kept when it shares at least one line with the requested ones. This
			// relies on loadStations having filled lines.
			filtered = filtered?.filter { station -> station.lines!!.intersect(lines).isNotEmpty() }
		}
		if (fallbackLine != null) {
			filtered = filtered?.filter { station ->
				station.lines!!.any { stationLine -> stationLine.contains(fallbackLine) }
			}
		}
		if (userLocation != null) {
			// Sorting nearest first happens before truncating to maxResults, so the closest
			// stations are the ones kept.
			filtered = filtered?.sortedWith(StationDistanceComparator(userLocation))
		}

		val result = filtered?.take(maxResults)
		result?.forEach { station ->
			if (Logger.loggerCount() > 0) {
				Logger.d(null, "Got station " + station.name)
			}
		}
		return result!!
	}

	private fun splitLines( line: String?): List<String>? {
		if (line == null) {
			return null
		}

		return listOf(line)
	}

	private fun transportPrefix( publicTransportType: String?): String? {
		// Known type names map to a fixed prefix. Any other value, including null, gives null,
		// which skips the fallback filter in selectStations.
		return when (publicTransportType) {
			"bus" -> ""
			"metro" -> ""
			"train" -> ""
			else -> null
		}
	}

	private fun splitStationNames( publicTransportStation: String?): List<String>? {
		if (publicTransportStation == null) {
			return null
		}
		return listOf(publicTransportStation)
	}

	private fun loadStations() {
		val rawJson = readAsset("wl.json")
		val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
		val stationAdapter = moshi.adapter(Array<Station>::class.java)

		stations = stationAdapter.fromJson(rawJson!!)?.toList()
		var totalPlatforms = 0
		// Fills the derived lines and location fields that selectStations and platformRbls read
		// later with non-null assertions.
		stations?.forEach { station ->
			station.lines = station.relatedLines.split(*charArrayOf(), ignoreCase = false, limit = 0)
			station.location = toLocation(station.latitude, station.longitude)
			station.platforms.forEach { platform ->
				platform.lines =
					platform.line.split(*charArrayOf(), ignoreCase = false, limit = 0)
				totalPlatforms += 1
			}
		}

		if (Logger.loggerCount() > 0) {
			Logger.d(null, "Parsed ${stations?.size} stations and $totalPlatforms platforms")
		}
	}

	private fun isInVienna( latitude: Double, longitude: Double): Boolean {
		// The ranges are inclusive on both ends. For example, 48.2, 16.37 is inside, while a
		// latitude of 48.4 is outside.
		return latitude in 48.071656..48.349861 && longitude in 16.192818..16.606865
	}

	/**
	 * Collects the rbl id of each platform whose lines contain line, or of every platform when
	 * line is null. Order follows stations, and duplicates are kept.
	 */
	private fun platformRbls( stations: List<Station>, line: String?): List<Int> {
		val rbls = ArrayList<Int>()
		stations.forEach { station ->
			rbls.addAll(station.platforms
				.filter { platform -> line == null || platform.lines!!.contains(line) }
				.map { it.rbl })
		}
		return rbls
	}

	private fun readAsset( filename: String): String? {
		// Reads the whole asset into one buffer sized from available() and decodes it as UTF-8.
		// Any IOException is printed and yields null.
		return try {
			val inputStream = getApplication<Application>().assets.open(filename)
			val buffer = ByteArray(inputStream.available())
			inputStream.read(buffer)
			inputStream.close()
			String(buffer, charset = Charset.forName("UTF-8"))
		} catch (ex: IOException) {
			ex.printStackTrace()
			null
		}
	}

	private fun toLocation(latitude: Double, longitude: Double): Location {
		// Wraps plain coordinates in a Location so the distance comparators can use them.
		return Location("Wave").apply {
			this.latitude = latitude
			this.longitude = longitude
		}
	}

	/*
	 * Builds a list of stations.
	 */
	fun buildStations(
		realtimeResponse: OgdRealtimeResponse?,
		location: Location?
	): List<PublicTransportStation> {
		// Monitors sharing a stop name collapse into one station: stationsMap finds the existing
		// entry, and stations keeps the order of first appearance.
		val stations = ArrayList<PublicTransportStation>()
		val stationsMap = HashMap<String, PublicTransportStation>()

		val results = realtimeResponse?.data?.monitors ?: emptyList()
		results.forEach { monitor ->
			val locationStop = monitor.locationStop
			val name = locationStop.properties["name"] as String
			val title = locationStop.properties["title"] as String
			val station = stationsMap[name] ?: (
				if (locationStop.geometry.coordinates.firstOrNull() == null) {
						PublicTransportStation(
							title,
							0.0,
							0.0
						)
					} else {
						PublicTransportStation(
							title,
							locationStop.geometry.coordinates[1]!!,
							locationStop.geometry.coordinates[0]!!
						)
					}).also {
						it.identifier = name
						it.realtimeData = arrayListOf()
						stationsMap[name] = it
						stations.add(it)
					}
			val line = monitor.lines[0]
			val lineResult = station.realtimeData!!.firstOrNull {
				it.name == line.name
			} ?: PublicTransportStationLine(
				line.name
			).also {
				it.lineSortPrepend = lineSortKey(it.name)
				station.realtimeData!!.add(it)
			}
			lineResult.monitors.add(monitor)
		}

		//Sort
		stations.forEach {
			// Lines sort by their padded key, and each line's monitors sort by direction name.
			station ->
				station.realtimeData?.sortBy { it.lineSortPrepend }

				station.realtimeData?.forEach { line ->
					line.monitors.sortBy { it.lines[0].towards }
				}
		}

		// With a location, stations are ordered by distance; otherwise they keep their order of
		// first appearance.
		return if (location == null) {
			stations
		} else {
			stations.sortedWith(LocationDistanceComparator(location))
		}
	}

	fun fetchRealtime(
		location: Location? = null,
		stationNames: String? = null,
		line: String? = null,
		transportType: String? = null
	): LiveData<Resource<OgdRealtimeResponse>> = liveData {
		// A null argument leaves its criterion off in selectStations.
		val fallbackLine: String? = transportPrefix(transportType)
		val lines: List<String>? = splitLines(line)
		val stationNameArray: List<String>? = splitStationNames(stationNames)

		val stations: List<Station> = selectStations(location, lines, stationNameArray, fallbackLine)

		val rbls: List<Int> = platformRbls(stations, line)
		// With no platform ids there is nothing to request, so the previous value's data, possibly
		// null, is re-emitted as a success.
		if (rbls.isEmpty() == true) {
			if (Logger.loggerCount() > 0) {
				Logger.d(null, "Got no RBLs for stations $stations and line $line")
			}
			emit(Resource.success(latestValue?.data) as Resource<OgdRealtimeResponse>)
			return@liveData
		}

		// The Vienna check uses the caller's location if given, else the first selected station's
		// location. With neither, the check is skipped.
		val targetLocation = location ?: stations.firstOrNull()?.location
		if (targetLocation != null && isOutsideVienna(targetLocation.latitude, targetLocation.longitude)) {
			emit(Resource.error(Exception("not_in_vienna")))
			return@liveData
		}

		// From here on, every emission of the repository's LiveData is forwarded.
		emitSource(apiRepository.fetchStationData(rbls))
	}

	fun isOutsideVienna(latitude: Double, longitude: Double): Boolean = !isInVienna(latitude, longitude)
}
