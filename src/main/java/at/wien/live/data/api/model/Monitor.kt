package at.wien.live.data.api.model

/**
 * One stop and direction of the departure board; properties carry "name" (the stop's id) and "title".
 */
data class Monitor(
    val locationStop: LocationStop,
    val lines: List<Line>
)

data class LocationStop(
    val geometry: Geometry,
    val properties: Map<String, Any?>
)

data class Line(
    val name: String,
    val towards: String,
    val departures: DepartureWrapper?
)
