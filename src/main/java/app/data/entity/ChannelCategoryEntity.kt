package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscribed transport line.
 */
@Entity(tableName = "transport_lines")
data class ChannelCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "key") val transportLineId: String,
    val value: String
)
