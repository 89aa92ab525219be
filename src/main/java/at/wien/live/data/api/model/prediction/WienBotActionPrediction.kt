/*
 * Holds one bot action as an immutable Prediction subtype.
 */
package at.wien.live.data.api.model.prediction

import at.wien.live.data.api.model.ActionsMediaAdvanced

/**
 * media and quickreplies are typed Any?, so callers must check their type, and only template can
 * be reassigned.
 */
data class WienBotActionPrediction(
    val fallbackFor: List<String>?,
    val id: String,
    val media: Any?,
    val mediaAdvanced: ActionsMediaAdvanced?,
    val quickreplies: Any?,
    val quickRepliesAdvanced: List<QuickRepliesAdvanced>?,
    var template: String?
) : Prediction()
