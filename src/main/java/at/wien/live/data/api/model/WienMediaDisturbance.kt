package at.wien.live.data.api.model

/**
 * @param subscribedLines The names of the transportation lines the user subscribed to.
 * @param disturbedLines The disturbed transportation lines.
 */
data class WienMediaDisturbance(
    var subscribedLines: List<String>?,
    var disturbedLines: List<String>?,
) : WienMedia("disturbances")
