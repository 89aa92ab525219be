/*
 * Room DAO for search_history, whose rows are keyed by title, subtitle and type and listed newest
 * first by timestamp.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.SearchHistoryEntity

@Dao
abstract class SearchHistoryDao {
    @Delete
    abstract fun delete(entity: SearchHistoryEntity)

    /**
     * Because the key is title, subtitle and type, repeating a search replaces its row, and its
     * new timestamp moves it to the top.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: SearchHistoryEntity)

    /**
     * Inserts off the caller's thread, inside a transaction.
     */
    @Transaction
    open suspend fun insertSuspend(toInsert: SearchHistoryEntity) {
        insert(toInsert)
    }

    @Query("DELETE FROM search_history")
    abstract suspend fun deleteAllSuspend()

    @Query("SELECT * FROM search_history ORDER BY timestamp DESC")
    abstract fun observeSearchHistory(): LiveData<List<SearchHistoryEntity>>

    /**
     * Same newest-first order as the LiveData query.
     */
    @Query("SELECT * FROM search_history ORDER BY timestamp DESC")
    abstract suspend fun getSearchHistory(): List<SearchHistoryEntity>
}
