/*
 * Keeps a signed-in Firebase user available and decides how to get one: a cached user is reused
 * only if its anonymous state agrees with whether an access token exists, otherwise its Firestore
 * preferences and account are deleted and a new sign-in is made. The new sign-in uses a custom
 * token fetched from the feed service when an access token exists, or is anonymous when it does
 * not. An auth listener registered at construction copies every auth change into userFlow and
 * stores terms of service as accepted whenever a user exists. A fresh sign-in is refused while
 * that stored flag reads false.
 */
package app.repository

import app.data.dao.SettingsDao
import app.data.entity.Setting
import app.network.api.FeedService
import app.ui.DispatcherProvider
import logging.Logger
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.auth
import com.google.firebase.firestore.firestore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FirebaseAuthRepository(
    private val settingsDao: SettingsDao,
    private val wienApiService: FeedService,
    private val authRepository: AuthRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Written both by the auth listener and by the sign-in paths; null means no user or a failed
     * sign-in.
     */
    private val _userFlow: MutableStateFlow<FirebaseUser?> = MutableStateFlow(null)
    val userFlow: StateFlow<FirebaseUser?> = _userFlow.asStateFlow()

    private val authStateListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
        Logger.logIfDebug { "received new auth state - current user is: ${firebaseAuth.currentUser?.uid}" }
        _userFlow.value = firebaseAuth.currentUser
        if (firebaseAuth.currentUser != null) {
            // runBlocking holds the listener's calling thread until the settings insert on the IO
            // dispatcher has finished.
            runBlocking {
                Logger.logIfDebug { "Setting TOS accepted to true because we got a user" }
                setTermsOfServiceAccepted(true)
            }
        }
    }

    init {
        Logger.logIfDebug { "init - adding auth state listener" }
        Firebase.auth
            .addAuthStateListener(authStateListener)
    }

    /**
     * Only ends the Firebase session; userFlow becomes null through the auth listener, not here.
     */
    fun signOut() {
        Logger.logIfDebug { "Logging out Firebase user" }
        Firebase.auth
            .signOut()
    }

    /**
     * Anonymous with an empty token, or non-anonymous with a token, is a match; e.g. an anonymous
     * user with token "abc" is a mismatch, so the anonymous account gets replaced.
     */
    private fun validateCachedUser(user: FirebaseUser, accessToken: String): MatchState {
        if (user.isAnonymous && accessToken.isEmpty()) {
            return MatchState.match
        }

        if (!user.isAnonymous && accessToken.isNotEmpty()) {
            return MatchState.match
        }

        return MatchState.mismatch
    }

    /**
     * Reads the access token once, up front; both the cache check and the choice between
     * custom-token and anonymous sign-in use that same value.
     */
    suspend fun signInOrReturnSignedInUser(): Result<FirebaseUser> {
        val accessToken = authRepository.retrieveAccessToken()
        Firebase.auth.currentUser
            ?.let { user ->
                setTermsOfServiceAccepted(true)
                if (validateCachedUser(user, accessToken) == MatchState.match) {
                    Logger.logIfDebug { "FIRESTOREAUTH returning cached user (anonymous? ${user.isAnonymous}, accessToken empty? ${accessToken.isEmpty()})" }

                    return Result.success(user)
                } else {
                    Logger.logIfError { "FIRESTOREAUTH user is not valid (anonymous? ${user.isAnonymous}, accessToken empty? ${accessToken.isEmpty()})" }
                    deletePreferencesAndSignOut(user)
                }
            } ?: Logger.logIfDebug { "FIRESTOREAUTH no local user" }

        // Reached when there is no cached user or when a mismatched one was deleted.
        val termsAccepted = getTermsOfServiceAccepted()
        if (!termsAccepted) {
            Logger.logIfWarn { "Terms of service are not accepted by the user" }
            return Result.failure(RuntimeException("Terms of service are not accepted by the user"))
        }

        val auth = Firebase.auth

        if (accessToken.isNotEmpty()) {
            Logger.logIfDebug { "signInOrReturnSignedInUser: access token is not empty" }
            val response = wienApiService.fetchFirebaseAuth()
            // Any non-2xx code, e.g. 401, clears userFlow and returns a failure without trying
            // anonymous sign-in.
            if (!response.isSuccessful || response.code() < 200 || response.code() >= 300) {
                _userFlow.value = null
                Logger.logIfError { "Cannot get JWT Token... ${response.code()}" }
                return Result.failure(IllegalStateException("Cannot get JWT token. Response code is ${response.code()}"))
            }

            val token = response.body()
            if (token.isNullOrEmpty()) {
                _userFlow.value = null

                return Result.failure(IllegalStateException("An empty JWT token was returned."))
            }

            // suspendCoroutine turns the Task callback into a suspension; a failed sign-in resumes
            // with null instead of throwing, and the null becomes a failure result below.
            _userFlow.value = suspendCoroutine { continuation ->
                auth.signInWithCustomToken(token)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Logger.logIfDebug { "signInWithCustomToken:success" }
                            continuation.resume(auth.currentUser)
                        } else {
                            Logger.logIfError(task.exception) { "signInWithCustomToken:failure" }
                            continuation.resume(null)
                        }
                    }
            }

            return _userFlow.value?.let { Result.success(it) }
                ?: Result.failure(RuntimeException("Could not sign in user with token"))
        } else {
            Logger.logIfDebug { "signInOrReturnSignedInUser: access token is empty" }

            // Same bridge as the token path; Task failures are logged and turned into null rather
            // than rethrown.
            _userFlow.value = suspendCoroutine { continuation ->
                auth.signInAnonymously()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Logger.logIfDebug { "signInAnonymously:success" }
                            continuation.resume(auth.currentUser)
                        } else {
                            Logger.logIfError(task.exception) { "signInAnonymously:failure" }
                            continuation.resume(null)
                        }
                    }
            }

            return _userFlow.value?.let { Result.success(it) }
                ?: Result.failure(RuntimeException("Could not sign in user anonymously"))
        }
    }

    private suspend fun getTermsOfServiceAccepted(): Boolean {
        return withContext(dispatcherProvider.ioDispatcher()) {
            // Only a stored string equal to "true", ignoring case, reads as accepted; any other
            // value gives false.
            settingsDao.getTermsOfServiceAccepted().toBoolean()
        }
    }

    private suspend fun setTermsOfServiceAccepted(accepted: Boolean) {
        withContext(dispatcherProvider.ioDispatcher()) {
            Logger.logIfDebug { "FirebaseAuthRepository: setTermsOfServiceAccepted $accepted" }
            // The key "terms_of_service_accepted" must match the one the DAO's getter reads for
            // the flag to round-trip.
            settingsDao.insert(Setting("terms_of_service_accepted", accepted.toString()))
        }
    }

    suspend fun deleteCurrentUserPreferences() {
        // Uses the user last seen in userFlow, not Firebase.auth.currentUser, so it acts on
        // whatever the listener or the last sign-in stored.
        val user = _userFlow.value
        if (user != null) {
            deletePreferencesAndSignOut(user)
        } else {
            Logger.logIfDebug { "FirebaseAuthRepository - user is null" }
        }
    }

    /**
     * Deletes the Firestore "preferences" document keyed by the user's uid, then the Firebase
     * account itself; each step resumes on both success and failure, so errors are logged and the
     * caller always continues.
     */
    private suspend fun deletePreferencesAndSignOut(user: FirebaseUser) {
        Logger.logIfDebug { "FirebaseAuthRepository: deletePreferencesAndSignOut ${user.uid}" }
        try {
            // Waits for the preferences delete to finish before the account delete starts, so the
            // two never overlap.
            suspendCoroutine { continuation ->
                Firebase.firestore
                    .collection("preferences")
                    .document(user.uid)
                    .delete()
                    .addOnSuccessListener {
                        Logger.logIfDebug { "FirebaseAuthRepository: User preferences document successfully deleted!" }
                        continuation.resume(Unit)
                    }
                    .addOnFailureListener { e ->
                        Logger.logIfError(e) { "FirebaseAuthRepository: Error deleting user preferences document" }
                        continuation.resume(Unit)
                    }
            }

            suspendCoroutine { continuation ->
                user
                    .delete()
                    .addOnCompleteListener { taskResult ->
                        if (taskResult.isSuccessful) {
                            Logger.logIfDebug { "FirebaseAuthRepository: User document successfully deleted!" }
                        } else {
                            Logger.logIfError(taskResult.exception) { "FirebaseAuthRepository: Error deleting user document" }
                        }
                        continuation.resume(Unit)
                    }
            }
        } catch (e: Exception) {
            Logger.logIfError(e) { "FIRESTOREAUTH: Could not delete old user/data from firestore" }
            Logger.logIfError { "Will continue anyway..." }
        }
    }
}
