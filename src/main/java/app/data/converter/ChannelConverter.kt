/*
 * Converts Channel values to JSON strings and back for Room, using a single Moshi adapter with
 * Kotlin reflection support that both directions share.
 */
package app.data.converter

import androidx.room.TypeConverter
import at.wien.live.data.api.model.Channel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores a Channel in the channels table as its JSON.
 */
object ChannelConverter {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Channel::class.java)

    @TypeConverter
    @JvmStatic
    fun toJson(channel: Channel): String? = adapter.toJson(channel)

    /**
     * Malformed JSON makes Moshi throw rather than return null.
     */
    @TypeConverter
    @JvmStatic
    fun fromJson(json: String): Channel? = adapter.fromJson(json)
}
