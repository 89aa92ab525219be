// Stand-in for Cloud Firestore (com.google.firebase.firestore, not served here): documents kept
// in memory as JSON trees (Gson), written with set/merge, read back with toObject and watched
// with snapshots(). Results come as real play-services Tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

class FirebaseFirestore private constructor() {
    internal val documents = ConcurrentHashMap<String, MutableStateFlow<DocumentSnapshot>>()

    fun collection(path: String) = CollectionReference(this, path)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    fun document(id: String) = DocumentReference(firestore, path, id)
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, collection: String, val id: String) {
    val path = "$collection/$id"

    internal fun state() = firestore.documents.getOrPut(path) { MutableStateFlow(DocumentSnapshot(id, null)) }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(state().value)

    fun set(data: Any): Task<Void?> = write(gson.toJsonTree(data).asJsonObject)

    fun set(data: Any, options: SetOptions): Task<Void?> {
        val merged = state().value.data?.deepCopy() ?: JsonObject()
        // Merging replaces whole top-level fields, while Firestore's merge also keeps the
        // untouched keys of nested maps.
        gson.toJsonTree(data).asJsonObject.entrySet().forEach { (key, value) -> merged.add(key, value) }
        return write(merged)
    }

    fun delete(): Task<Void?> = write(null)

    private fun write(data: JsonObject?): Task<Void?> {
        state().value = DocumentSnapshot(id, data)
        return Tasks.forResult(null)
    }
}

fun DocumentReference.snapshots(): Flow<DocumentSnapshot> = state()

class DocumentSnapshot internal constructor(val id: String, internal val data: JsonObject?) {
    fun exists() = data != null

    /** The document as a T, its @DocumentId field set to the document's id; null when absent. */
    fun <T> toObject(valueType: Class<T>): T? {
        val tree = data?.deepCopy() ?: return null
        valueType.declaredFields.filter { it.isAnnotationPresent(DocumentId::class.java) }
            .forEach { tree.addProperty(it.name, id) }
        return gson.fromJson(tree, valueType)
    }
}

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

private val gson = Gson()
