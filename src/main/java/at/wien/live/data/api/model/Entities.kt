/*
 * Groups Intent lists by entity kind; each list defaults to null when absent.
 */
package at.wien.live.data.api.model

data class Entities(
    val intent: List<Intent>? = null,
    val location: List<Intent>? = null,
    val vienna_public_transport_station: List<Intent>? = null,
    val to: List<Intent>? = null
)
