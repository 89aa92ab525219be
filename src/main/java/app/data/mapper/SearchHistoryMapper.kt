/*
 * Stamps the current time and serializes the picked item into a row, and decodes rows back
 * according to their type.
 */
package app.data.mapper

import app.data.entity.SearchHistoryEntity
import at.wien.live.data.api.model.poi.POIResult
import at.wien.live.data.model.PoiCategory
import at.wien.live.data.model.SearchHistory
import com.squareup.moshi.Moshi

/**
 * Maps picked places and categories to search history rows, keeping each as its Moshi JSON, and
 * the rows back.
 */
class SearchHistoryMapper(moshi: Moshi) {
    private val poiResultAdapter = moshi.adapter(POIResult::class.java)
    private val poiCategoryAdapter = moshi.adapter(PoiCategory::class.java)

    /**
     * A missing name or address becomes an empty string, so two places that lack both share one
     * key and the later one replaces the earlier.
     */
    fun fromPoiResult(item: POIResult) = SearchHistoryEntity(
        item.name ?: "", item.formattedAddress ?: "", SearchHistoryEntity.Type.POI_RESULT,
        System.currentTimeMillis(), poiResultAdapter.toJson(item)
    )

    /**
     * Subtitle is always empty, so categories are told apart by displayName alone.
     */
    fun fromPoiCategory(item: PoiCategory) = SearchHistoryEntity(
        item.displayName, "", SearchHistoryEntity.Type.POI_CATEGORY,
        System.currentTimeMillis(), poiCategoryAdapter.toJson(item)
    )

    /**
     * Keeps the input order; a row whose JSON decodes to null is dropped, while malformed JSON
     * throws from Moshi.
     */
    fun toSearchHistory(entities: List<SearchHistoryEntity>): List<SearchHistory> = entities.mapNotNull { entity ->
        when (entity.type) {
            SearchHistoryEntity.Type.POI_RESULT -> poiResultAdapter.fromJson(entity.data)
                ?.let { SearchHistory.PoiResultSearchHistory(entity.timestamp, it) }
            SearchHistoryEntity.Type.POI_CATEGORY -> poiCategoryAdapter.fromJson(entity.data)
                ?.let { SearchHistory.PoiCategorySearchHistory(entity.timestamp, it) }
        }
    }
}
