/*
 * Holds one device's push registration: platform, version, subscribed channels, bundle ID, device
 * token and an unsubscribeOld flag.
 */
package at.wien.live.data.api.model

import at.wien.live.data.api.model.WienTokenChannel

data class WienPushToken(
    val platform: String,
    val platformVersion: String,
    val channels: List<WienTokenChannel>,
    val bundleID: String,
    val deviceToken: String,
    val unsubscribeOld: Boolean
)
