/*
 * Room DAO for the channels table: inserting an existing key replaces its row, deleteAll returns
 * the number removed, and both reads return every row, once or as updating LiveData.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.ChannelEntity

@Dao
interface ChannelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChannelEntity)

    @Query("DELETE from channels")
    fun deleteAll(): Int

    @Query("SELECT * FROM channels")
    fun observeChannels(): LiveData<List<ChannelEntity>>

    @Query("SELECT * FROM channels")
    fun getChannels(): List<ChannelEntity>
}
