package at.wien.live.data.api.model

data class IntentPredictionResponse(
    val outcomes: List<Outcome>?
)
