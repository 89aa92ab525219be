/*
 * Enumerates entity value kinds as lowercase snake_case constants, plus an UNKNOWN constant.
 */
package at.wien.live.data.api.model.enums

enum class EntityValueEnum {
    location,
    vienna_public_transport_station,
    special_location,
    vienna_location,
    vienna_public_transport_line,
    public_transport_type,
    transport_type,
    tree_type,
    food_type,
    UNKNOWN
}
