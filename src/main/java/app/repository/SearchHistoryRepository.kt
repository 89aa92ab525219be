/*
 * Maps POI results and POI categories into history rows and inserts them through the DAO. It can
 * also clear all rows, and it exposes the stored history as LiveData mapped back through
 * SearchHistoryMapper.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.data.dao.SearchHistoryDao
import app.data.mapper.SearchHistoryMapper
import at.wien.live.data.api.model.poi.POIResult
import at.wien.live.data.model.PoiCategory
import at.wien.live.data.model.SearchHistory

class SearchHistoryRepository(
    private val searchHistoryDao: SearchHistoryDao,
    private val mapper: SearchHistoryMapper,
) {
    suspend fun addPoiToHistory(item : POIResult){
        searchHistoryDao.insertSuspend(mapper.fromPoiResult(item))
    }
    suspend fun addCategoryToHistory(item : PoiCategory){
        searchHistoryDao.insertSuspend(mapper.fromPoiCategory(item))
    }

    suspend fun clearHistory() {
            searchHistoryDao.deleteAllSuspend()
        }

    /**
     * Each read of this getter builds a new mapped LiveData, so observers should keep the instance
     * they received.
     */
    val searchHistory: LiveData<List<SearchHistory>>
            get() = searchHistoryDao.observeSearchHistory().map { upstream -> mapper.toSearchHistory(upstream) }
}
