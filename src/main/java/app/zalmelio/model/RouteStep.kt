package app.zalmelio.model

/**
 * One step of the spoken route summary: the stop where it starts and the line taken there.
 */
data class RouteStep(
    val stopName: String,
    val line: String
)
