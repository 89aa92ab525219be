/*
 * Category or keyword record; createdAt is private and id is module-internal.
 */
package at.wien.live.data.api.model

data class ChannelCategory constructor(
    private val createdAt: String,
    internal val id: Int,
    val name: String
)
