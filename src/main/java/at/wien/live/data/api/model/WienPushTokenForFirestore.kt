/*
 * Groups channels and devices under one Firestore document, whose id comes from the document ID
 * through @DocumentId.
 */
package at.wien.live.data.api.model

import com.google.firebase.firestore.DocumentId
import at.wien.live.data.api.model.WienPushTokenDevice
import at.wien.live.data.api.model.WienTokenChannel

data class WienPushTokenForFirestore(
    @DocumentId val id: String? = null,
    val channels: List<WienTokenChannel> = listOf(),
    var devices: List<WienPushTokenDevice> = listOf()
)
