package at.wien.live.data.api.model

data class OgdRealtimeResponse(
    val data: OgdRealtimeResponseData?,
    val message: OgdRealtimeResponseMessage
)
