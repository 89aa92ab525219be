package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the settings table: a value stored under its key.
 */
@Entity(tableName = "settings")
data class Setting(
    @PrimaryKey val key: String,
    val value: String
)
