// Stand-in for Firebase Authentication (com.google.firebase.auth, not served here): a local,
// in-memory sign-in. An anonymous sign-in gets a fresh uid; a custom-token sign-in takes the
// token's text as the uid. Results come as real play-services Tasks.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        // The listener hears the current state at once on the calling thread, while the SDK calls
        // it on the main thread.
        listener.onAuthStateChanged(this)
    }

    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(UUID.randomUUID().toString(), true))

    fun signInWithCustomToken(token: String): Task<AuthResult> = signIn(FirebaseUser(token, false))

    fun signOut() = setUser(null)

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        setUser(user)
        // The task is already complete here, while the SDK's sign-in waits on its server.
        return Tasks.forResult(AuthResult(user))
    }

    internal fun setUser(user: FirebaseUser?) {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult(val user: FirebaseUser?)

class FirebaseUser internal constructor(val uid: String, val isAnonymous: Boolean) {
    /** Deletes the account, which signs it out. */
    fun delete(): Task<Void?> {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser === this) auth.setUser(null)
        return Tasks.forResult(null)
    }
}
