package app.zalmelio.model

/**
 * One step of the spoken route summary: duration holds the stop name, name the line.
 */
data class RouteStep(
    val duration: String,
    val name: String
)
