/*
 * Holds the counts, paging offset and query details of a result list; every field may be null.
 */
package at.wien.live.data.api.model.tomtom

data class Summary(
    val fuzzyLevel: Int?,
    val geoBias: GeoBias?,
    val numResults: Int?,
    val offset: Int?,
    val query: String?,
    val queryTime: Int?,
    val queryType: String?,
    val totalResults: Int?
)
