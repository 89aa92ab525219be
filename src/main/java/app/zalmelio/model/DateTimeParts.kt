package app.zalmelio.model

/**
 * A trip point as the trip service writes it; month is 1-based, as in itdDate.
 */
data class DateTimeParts(
    val latitude: Double,
    val longitude: Double,
    val day: Int,
    val month: Int,
    val year: Int,
    val hour: Int,
    val minute: Int
)
