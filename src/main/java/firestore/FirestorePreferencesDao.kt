/*
 * Reads and writes one Firestore document per signed-in Firebase user, stored in the "preferences"
 * collection under the user's uid and holding push-token preferences. The one-shot read and the
 * two writes wrap the Firestore task callbacks in suspendCoroutine. Each resumes with the result
 * or rethrows the task's exception, and each throws at once when nobody is signed in. The flow
 * variant streams live snapshots of the same document and ends once the signed-in user changes.
 * Every log call first checks that at least one logger is registered, so nothing is formatted when
 * the count is zero.
 */
package firestore

import at.wien.live.data.api.model.WienPushTokenDevice
import at.wien.live.data.api.model.WienPushTokenForFirestore
import at.wien.live.data.api.model.toMapForFirestore
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.toObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirestorePreferencesDao {

    /**
     * Fetches the current user's document once and deserializes it; the result is null when the
     * document does not exist.
     */
    suspend fun getPushTokenPreferences(): WienPushTokenForFirestore? {
        if (Logger.loggerCount() > 0) {
            Logger.d(null, "WienPushTokenForFirestore getPushTokenPreferences")
        }
        val preferencesCollection = Firebase.firestore.collection("preferences")
        // Throws before any Firestore call when no one is signed in, whereas the flow variant
        // emits null in that case.
        val user = Firebase.auth.currentUser ?: throw Exception("Firebase user is null")
        return suspendCoroutine { continuation ->
            preferencesCollection.document(user.uid).get().addOnSuccessListener { document ->
                if (Logger.loggerCount() > 0) {
                    Logger.d(null, "WienPushTokenForFirestore got document! ($document)")
                }
                continuation.resume(document.toObject(WienPushTokenForFirestore::class.java))
            }.addOnFailureListener { exception ->
                if (Logger.loggerCount() > 0) {
                    Logger.e(exception, "WienPushTokenForFirestore: Error getting document")
                }
                continuation.resumeWithException(exception)
            }
        }
    }

    /**
     * When no user is signed in at call time, returns a flow that emits a single null and
     * completes; otherwise it follows that user's document.
     */
    fun getPushTokenPreferencesFlow(): Flow<WienPushTokenForFirestore?> {
        if (Logger.loggerCount() > 0) {
            Logger.d(null, "getPushTokenPreferencesFlow - start")
        }
        val preferencesCollection = Firebase.firestore.collection("preferences")
        val firebaseAuth = Firebase.auth
        val user = firebaseAuth.currentUser
        if (user == null) {
            if (Logger.loggerCount() > 0) {
                Logger.w(null, "getPushTokenPreferencesFlow: Firebase user is null")
            }
            return flowOf(null)
        }
        if (Logger.loggerCount() > 0) {
            Logger.d(null, "getPushTokenPreferencesFlow: ID of user is ${user.uid}")
        }
        // The user is captured once at call time. Each snapshot compares the current user with
        // that captured user, so the first snapshot after a sign-out or a switch of user ends the
        // flow, and that snapshot is not emitted.
        return preferencesCollection.document(user.uid).snapshots().takeWhile {
            if (Logger.loggerCount() > 0) {
                Logger.d(null, "getPushTokenPreferencesFlow takeWhile current: ${firebaseAuth.currentUser?.uid} vs initial: ${user.uid}")
            }
            firebaseAuth.currentUser == user
        }.map { documentSnapshot ->
            val pushTokenSnapshot = documentSnapshot.toObject<WienPushTokenForFirestore>()
            if (Logger.loggerCount() > 0) {
                Logger.v(null, "getPushTokenPreferencesFlow got snapshot $pushTokenSnapshot")
            }
            pushTokenSnapshot
        }.onCompletion {
            if (Logger.loggerCount() > 0) {
                Logger.w(null, "getPushTokenPreferencesFlow onCompletion $it")
            }
        }.distinctUntilChanged()
    }

    /**
     * Merges only the devices field into the document, keeping its other fields and creating the
     * document if it does not exist.
     */
    suspend fun setPushTokenDevices(devices: List<WienPushTokenDevice>) {
        if (Logger.loggerCount() > 0) {
            Logger.d(null, "WienPushTokenForFirestore setPushTokenDevices $devices")
        }
        val preferencesCollection = Firebase.firestore.collection("preferences")
        val user = Firebase.auth.currentUser ?: throw Exception("Firebase user is null")
        suspendCoroutine { continuation ->
            preferencesCollection.document(user.uid).set(mapOf("devices" to devices), SetOptions.merge()).addOnSuccessListener {
                if (Logger.loggerCount() > 0) {
                    Logger.d(null, "WienPushTokenForFirestore document successfully updated (devices)! (${user.uid})")
                }
                continuation.resume(Unit)
            }.addOnFailureListener { exception ->
                if (Logger.loggerCount() > 0) {
                    Logger.e(exception, "WienPushTokenForFirestore: Error updating document (devices)")
                }
                continuation.resumeWithException(exception)
            }
        }
    }

    /**
     * Writes the map form of the preferences without merge, so the whole document is replaced and
     * any field missing from that map is removed.
     */
    suspend fun setPushTokenPreferences(wienPushToken: WienPushTokenForFirestore) {
        if (Logger.loggerCount() > 0) {
            Logger.d(null, "WienPushTokenForFirestore setPushTokenPreferences $wienPushToken")
        }
        val preferencesCollection = Firebase.firestore.collection("preferences")
        val user = Firebase.auth.currentUser ?: throw Exception("Firebase user is null")

        suspendCoroutine { continuation ->
            preferencesCollection.document(user.uid).set(wienPushToken.toMapForFirestore()).addOnSuccessListener {
                if (Logger.loggerCount() > 0) {
                    Logger.d(null, "WienPushTokenForFirestore DocumentSnapshot successfully written! (${user.uid})")
                }
                continuation.resume(Unit)
            }.addOnFailureListener { exception ->
                if (Logger.loggerCount() > 0) {
                    Logger.e(exception, "WienPushTokenForFirestore: Error writing document")
                }
                continuation.resumeWithException(exception)
            }
        }
    }
}
