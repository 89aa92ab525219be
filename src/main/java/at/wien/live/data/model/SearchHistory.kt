/*
 * Wraps past searches, either a category or a single POIResult, behind one set of display
 * properties so a list can show both kinds alike.
 */
package at.wien.live.data.model

import at.wien.live.data.api.model.poi.POIResult

sealed class SearchHistory {
    abstract val timestamp: Long
    abstract val title: String
    abstract val subtitle: String?
    abstract val icon: String
    abstract val backgroundColor: String

    data class PoiCategorySearchHistory(
        override val timestamp: Long,
        val data: PoiCategory
    ) : SearchHistory() {
        override val title: String get() = data.displayName
        /**
         * Stays null, since only this class may set it and nothing here assigns it.
         */
        override var subtitle: String? = null
            private set
        override val icon: String get() = data.icon
        override val backgroundColor: String get() = data.backgroundColor
    }

    data class PoiResultSearchHistory(
        override val timestamp: Long,
        val data: POIResult
    ) : SearchHistory() {
        /**
         * A missing name becomes an empty title because title cannot be null.
         */
        override val title: String get() = data.name ?: ""
        override val subtitle: String? get() = data.formattedAddress
        /**
         * Every result entry uses the same fixed icon name.
         */
        override val icon: String get() = "clock"
        override val backgroundColor: String get() = "#FFE6E6E6" // Light gray background
    }
}
