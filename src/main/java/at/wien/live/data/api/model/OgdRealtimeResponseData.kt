/*
 * Realtime response payload: monitors are always present, while the three traffic info lists may
 * be null.
 */
package at.wien.live.data.api.model

data class OgdRealtimeResponseData(
    val monitors: List<Monitor>,
    val trafficInfos: List<TrafficInfo>?,
    val trafficInfoCategories: List<TrafficInfoCategory>?,
    val trafficInfoCategoryGroups: List<TrafficInfoCategoryGroup>?
)
