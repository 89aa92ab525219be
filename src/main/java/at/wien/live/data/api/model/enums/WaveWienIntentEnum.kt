/*
 * Enumerates intent names as lowercase snake_case constants, plus a separate UNKNOWN constant.
 */
package at.wien.live.data.api.model.enums

enum class WaveWienIntentEnum {
    wienbot,
    get_location,
    get_route,
    get_route_duration,
    show_departures,
    get_station_location,
    get_ozone,
    get_tree_location,
    get_distance,
    UNKNOWN
}
