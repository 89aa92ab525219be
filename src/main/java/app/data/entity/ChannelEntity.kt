package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import at.wien.live.data.api.model.Channel

/**
 * A subscribed push channel, stored as JSON through ChannelConverter.
 */
@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey val key: String,
    val value: Channel
)
