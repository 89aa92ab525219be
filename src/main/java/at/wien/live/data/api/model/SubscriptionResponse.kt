/*
 * Holds a subscription reply; every field is nullable, so any may be absent.
 */
package at.wien.live.data.api.model

data class SubscriptionResponse(
    val platform: String?,
    val platformVersion: String?,
    val channels: List<WienTokenChannel>?,
    val bundleID: String?,
    val deviceToken: String?,
)
