/*
 * Room row for search_history; title, subtitle and type together form the key, so each distinct
 * search is one row, ordered by timestamp.
 */
package app.data.entity

import androidx.room.Entity

/**
 * One map search: a place or a category, with its Moshi JSON in data.
 */
@Entity(tableName = "search_history", primaryKeys = ["title", "subtitle", "type"])
data class SearchHistoryEntity(
    val title: String,
    val subtitle: String,
    val type: Type,
    val timestamp: Long,
    val data: String
) {
    enum class Type { POI_RESULT, POI_CATEGORY }
}
