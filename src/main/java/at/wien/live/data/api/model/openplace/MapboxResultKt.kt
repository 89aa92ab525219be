/*
 * Derives icon styling from a result, using the defaults when icon or color is null; icon_path
 * takes its path from that styling.
 */
@file:JvmName("MapboxResultKt")

package at.wien.live.data.api.model.openplace

import at.wien.live.data.api.model.ResultIconStyling

const val DEFAULT_ICON = "ICON"

const val DEFAULT_COLOR = "#FF5A64"

val MapboxResult.icon_pair: ResultIconStyling
    get() = ResultIconStyling(icon ?: DEFAULT_ICON, color ?: DEFAULT_COLOR)

val MapboxResult.icon_path: String
    get() = icon_pair.getPath()
