/*
 * Holds one suggestion as a mutable Prediction subtype, with text, colour, icon and link fields.
 */
package at.wien.live.data.api.model.prediction

 /**
  * The Boolean flags that can be null keep an absent value apart from false.
  */
 data class SuggestionIntentPrediction(
    var id: Int,
    var title: String,
    var subTitle: String,
    var backgroundColor: String,
    var additionalSearchTerms: MutableList<String>?,
    var icon: String,
    var iconStyle: String,
    var overridesSVGIconImage: String?,
    var url: String,
    var urlExternal: Boolean,
    var urlAlternateAndroid: String?,
    var urlAlternateiOS: String?,
    var aboveResults: Boolean?,
    var onlyShowWhileSearching: Boolean?
) : Prediction()
