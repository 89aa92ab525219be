/*
 * Subscription channel mapped from snake_case JSON keys; all four fields are nullable, and active
 * defaults to true.
 */
package at.wien.live.data.api.model

import com.google.gson.annotations.SerializedName

class OldDataModelChannel(
    @SerializedName("channel_id")
    val channel_id: String?,
    @SerializedName("active")
    val active: Boolean? = true,
    @SerializedName("cat_id")
    val cat_id: List<String>?,
    @SerializedName("keyword")
    val keyword: List<String>?
)
