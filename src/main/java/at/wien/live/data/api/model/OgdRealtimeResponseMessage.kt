/*
 * Response status: text, a mutable message code, and the server's timestamp.
 */
package at.wien.live.data.api.model

import java.util.Date

data class OgdRealtimeResponseMessage(
    val value: String,
    var messageCode: Int,
    val serverTime: Date
)
