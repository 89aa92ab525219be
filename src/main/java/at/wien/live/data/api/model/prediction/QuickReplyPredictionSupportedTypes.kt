package at.wien.live.data.api.model.prediction

/**
 * Known types for quick replies.
 */
enum class QuickReplyPredictionSupportedTypes(
    val type: String
) {
    /**
     * Each entry keeps its raw type string in the type property.
     */
    SEND_TEXT("sendText"),
}
