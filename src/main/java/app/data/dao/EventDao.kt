/*
 * Room DAO for the events table: inserting an existing key replaces its row, deleteAll returns the
 * count removed, and both reads return all rows, once or as updating LiveData.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.EventEntity

@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: EventEntity)

    @Query("DELETE from events")
    fun deleteAll(): Int

    @Query("SELECT * FROM events")
    fun getEvents(): List<EventEntity>

    @Query("SELECT * FROM events")
    fun observeEvents(): LiveData<List<EventEntity>>

    @Delete
    fun delete(entity: EventEntity)
}
