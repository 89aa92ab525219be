/*
 * Turns push-subscription channel data into plain maps for Firestore writes.
 */
package at.wien.live.data.api.model

fun WienTokenChannel.toMapForFirestore(): MutableMap<String, Any> {
    // Null fields are left out rather than stored as null, since map values must be non-null.
    val map = mutableMapOf<String, Any>()
    id?.let { map["id"] = it }
    // Each category is converted through its own toMapForFirestore, nesting a list of maps.
    categories?.let { subChannels ->
        map["categories"] = subChannels.map { it.toMapForFirestore() }
    }
    keywords?.let {
        map["keywords"] = it
    }
    return map
}

fun WienPushTokenForFirestore.toMapForFirestore(): Map<String, Any> {
    return mapOf(
        "channels" to channels.map { it.toMapForFirestore() },
        "devices" to devices
    )
}
