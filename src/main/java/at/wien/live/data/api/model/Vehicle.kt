/*
 * Describes a vehicle's line name, direction, type and service flags.
 */
package at.wien.live.data.api.model

data class Vehicle(
    val name: String,
    val direction: String,
    val richtungsId: String,
    val barrierFree: Boolean,
    val realtimeSupported: Boolean,
    val trafficjam: Boolean,
    val type: String,
)
