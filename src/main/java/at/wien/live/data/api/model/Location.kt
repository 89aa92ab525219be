package at.wien.live.data.api.model

/**
 * A named place; subclasses give the list subtitle and icon.
 */
open class Location(
    val name: String,
    val latitude: Double,
    val longitude: Double
) {
    open fun subString(): String = ""

    open fun getIcon(): String = ""

    val location: android.location.Location
        get() = android.location.Location(name).also {
            it.latitude = latitude
            it.longitude = longitude
        }
}
