package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscribed event keyword.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey val key: String
)
