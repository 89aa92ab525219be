/*
 * Holds one channel record. Categories and keywords are both ChannelCategory lists and are the
 * only vars, so they can be replaced after construction. Hint is the only nullable field.
 */
package at.wien.live.data.api.model

data class Channel(
    val active: Boolean,
    val body: String,
    var categories: List<ChannelCategory>,
    var keywords: List<ChannelCategory>,
    val createdAt: String,
    val createdBy: String,
    val hint: String?,
    val id: Int,
    val title: String,
    val type: String,
    val subscriberCount: Int,
    val systemChannel: Boolean,
    val orderNum: Int,
    val visible: Boolean
)
