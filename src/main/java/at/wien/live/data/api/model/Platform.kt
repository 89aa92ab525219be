/*
 * Platform with its rbl number and coordinates; lines is transient, so serialization skips it and
 * it stays null until set in code.
 */
package at.wien.live.data.api.model

data class Platform(
    var line: String,
    val rbl: Int,
    val latitude: Double,
    val longitude: Double
) {
    @Transient
    var lines: List<String>? = null
}
