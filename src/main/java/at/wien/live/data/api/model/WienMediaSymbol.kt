package at.wien.live.data.api.model

/**
 * A symbol as displayed within a map marker.
 *
 * @param symbol The symbol to be displayed.
 * @param backgroundHexColor The marker's background color as RGB hex value with leading hashtag [#].
 */
data class WienMediaSymbol(
    var symbol: String?,
    var backgroundHexColor: String?,
) : WienMedia("symbol")
