package at.wien.live.data.api.model

enum class IntentPredictionType {
    URL, LOCATION, DEPARTURE, ROUTE
}
