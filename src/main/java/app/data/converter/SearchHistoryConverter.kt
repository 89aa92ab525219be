/*
 * Stores the Type enum in Room as its constant name.
 */
package app.data.converter

import androidx.room.TypeConverter
import app.data.entity.SearchHistoryEntity

/**
 * Stores a search history entry's type by its name.
 */
object SearchHistoryConverter {
    @TypeConverter
    @JvmStatic
    fun typeToString(type: SearchHistoryEntity.Type): String? = type.name

    /**
     * valueOf throws for an unknown name, so renaming a Type constant breaks rows already stored;
     * a null column stays null.
     */
    @TypeConverter
    @JvmStatic
    fun stringToType(value: String?): SearchHistoryEntity.Type? = value?.let { SearchHistoryEntity.Type.valueOf(it) }
}
