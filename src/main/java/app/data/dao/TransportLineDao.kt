/*
 * Room DAO for transport_lines, whose rows are ChannelCategoryEntity: insert replaces a row with
 * the same key, deleteAll returns the count removed, and the two properties read all rows, once or
 * as LiveData.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ChannelCategoryEntity

@Dao
interface TransportLineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChannelCategoryEntity)

    @Query("DELETE from transport_lines")
    fun deleteAll(): Int

    @get:Query("SELECT * FROM transport_lines")
    val allTransportLines: List<ChannelCategoryEntity>

    @get:Query("SELECT * FROM transport_lines")
    val allTransportLinesLive: LiveData<List<ChannelCategoryEntity>>
}
