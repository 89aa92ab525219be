/*
 * Describes one registered device, with every field defaulted so it can be built with no
 * arguments; timeStamp defaults to the creation time.
 */
package at.wien.live.data.api.model

import java.util.Date

data class WienPushTokenDevice(
    val platform: String = "",
    val platformVersion: String = "",
    val bundleID: String = "",
    val deviceToken: String = "",
    val timeStamp: Date = Date()
) {
    /**
     * Equality and hashCode use only deviceToken, so two entries with the same token but different
     * timestamps are equal.
     */
    override fun equals(other: Any?) = when(other) {
        is WienPushTokenDevice -> this.deviceToken == other.deviceToken
        else -> super.equals(other)
    }

    override fun hashCode(): Int {
        return deviceToken.hashCode()
    }
}
