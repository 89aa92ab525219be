/*
 * Tracks push subscriptions from three stored sources (plain channel ids, transport lines, event
 * keywords) plus pending UI picks, and merges them into WienTokenChannel lists for the backend.
 * sendSubscriptions posts a list, and only on success storeSubscriptions wipes local storage and
 * writes the list back, so local state follows the backend. Login exchanges a code for a token and
 * then loads user information. The builders read LiveData values directly, so they see nothing
 * until those LiveData are observed.
 */
package app.pushsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.home.PanelState
import app.repository.ApiRepository
import app.repository.AuthRepository
import app.repository.FirebaseAuthRepository
import app.repository.SettingsRepository
import app.repository.UserRepository
import app.ui.toWienTokenChannelWithCategories
import app.ui.toWienTokenChannels
import app.ui.toWienTokenChannelsFromIds
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.ChannelCategory
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienPushTokenForFirestore
import at.wien.live.data.api.model.WienTokenChannel
import at.wien.live.data.api.model.auth.TokenModel
import at.wien.live.data.model.UserInformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import review.PlayStoreReviewHelper

/**
 * The user's push subscriptions and login. Channels 5 (transport lines, as categories) and 6
 * (events, as keywords) are kept apart from the plain channel ids. Every change is sent to the
 * backend as the whole list with the push token and, once accepted, stored locally.
 */
open class ProfileViewModel(
    private val apiRepository: ApiRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val firebaseAuthRepository: FirebaseAuthRepository,
    private val possiblyRequestPlayStoreReview: PlayStoreReviewHelper
) : ViewModel() {

    /** The device's push token, which the subscription calls send. */
    val fcmToken: LiveData<String?> = settingsRepository.fcmTokenLive
    /**
     * Converted from a flow, which is collected only while the LiveData has observers.
     */
    val fcmTokenLiveData: LiveData<WienPushTokenForFirestore?> = settingsRepository.getFcmTokenFlow().asLiveData()

    /**
     * Requests the channel list when first observed; its value is null until then.
     */
    private val channelsResource: LiveData<Resource<List<Channel>>> = liveData { emitSource(apiRepository.listChannels()) }

    /**
     * Only the ids of the stored channels are kept.
     */
    private val channelIdsLiveData: LiveData<List<Int>> = settingsRepository.getChannelSubscriptionsLive().map { list -> list.map { it.value.id } }
    private val keywordsLiveData: LiveData<List<String>> = settingsRepository.getEventSubscriptionsLive().map { list -> list.map { it.key } }

    /** Stored transport lines are names; their ids come from the loaded channel 5. */
    private val categoryIdsLiveData: LiveData<List<Int>> = MediatorLiveData<List<Int>>().apply {
        val lines = settingsRepository.getTransportLineSubscriptionsLive()
        // Runs when either the stored lines or the channel list changes. Nothing is set until the
        // lines have a value; while channel 5 is not loaded every line maps to nothing, giving an
        // empty list. Example: stored lines U1 and 13A, with channel 5 holding only U1 as id 101,
        // give [101].
        val update = {
            val categories = findTransportLinesChannel(channelsResource.value?.data)?.categories
            lines.value?.let { stored -> value = stored.mapNotNull { line -> categories?.find { it.name == line.transportLineId }?.id } }
        }
        addSource(lines) { update() }
        addSource(channelsResource) { update() }
    }

    val termsOfServiceAccepted: MutableLiveData<Boolean> = settingsRepository.getTermsOfServiceAcceptedState()
    val pushPanelState = MutableLiveData<PanelState>()
    val filterPanelState = MutableLiveData<PanelState>()
    /**
     * Channels picked in the UI but not yet sent; buildSubscriptionList adds the subscriptions,
     * and resetSubscriptions empties both lists.
     */
    val pendingSubscriptions = mutableListOf<Channel>()
    val pendingUnsubscriptions = mutableListOf<Channel>()

    private val tokenLiveData = MutableLiveData<TokenModel>()
    /** Why the last code was refused (or could not be exchanged). */
    val loginFailure = MutableLiveData<Throwable>()
    val userInformation = MutableLiveData<Resource<UserInformation>?>()

    init {
        // Replaces the LiveData's value with the stored value once on creation.
        viewModelScope.launch { termsOfServiceAccepted.value = settingsRepository.getTermsOfServiceAccepted() }
    }

    val isLoggedIn: Boolean get() = authRepository.isLoggedIn

    /**
     * Stores first and updates the LiveData after, so observers only see a value that was saved.
     */
    fun setTermsOfServiceAccepted(value: Boolean) = viewModelScope.launch {
        settingsRepository.setTermsOfServiceAccepted(value)
        termsOfServiceAccepted.value = value
    }

    fun getChannelsResource(): LiveData<Resource<List<Channel>>> = channelsResource

    fun getChannelIdsLiveData(): LiveData<List<Int>> = channelIdsLiveData

    fun getKeywordsLiveData(): LiveData<List<String>> = keywordsLiveData

    fun getCategoryIdsLiveData(): LiveData<List<Int>> = categoryIdsLiveData

    fun getSelectedChannels(): MutableList<Channel> = pendingSubscriptions

    fun getUnsubscribedChannels(): MutableList<Channel> = pendingUnsubscriptions

    fun findTransportLinesChannel(channels: List<Channel>?): Channel? = channels?.find { it.id == 5 } // transport lines channel

    /**
     * Keeps the channel's categories whose ids are currently subscribed; with no ids loaded the
     * result is empty.
     */
    fun getCategoriesForChannel(channel: Channel): List<ChannelCategory> =
        channel.categories.filter { categoryIdsLiveData.value?.contains(it.id) == true }

    /**
     * Gives null for missing or empty ids, so channel 5 is left out of the list instead of being
     * sent empty.
     */
    fun buildCategoriesChannel(): WienTokenChannel? =
        categoryIdsLiveData.value?.takeIf { it.isNotEmpty() }?.let { WienTokenChannel(5, it.toWienTokenChannelsFromIds()) }

    fun buildKeywordsChannel(): WienTokenChannel? =
        keywordsLiveData.value?.takeIf { it.isNotEmpty() }?.let { WienTokenChannel(6, null, it) }

    /**
     * Order: transport-line channel, keyword channel, plain channel ids, then pending picks;
     * distinct() drops entries equal to an earlier one, so a pending channel already subscribed
     * appears once.
     */
    fun buildSubscriptionList(): List<WienTokenChannel> {
        val list = mutableListOf<WienTokenChannel>()
        buildCategoriesChannel()?.let { list.add(it) }
        buildKeywordsChannel()?.let { list.add(it) }
        channelIdsLiveData.value?.let { list.addAll(it.toWienTokenChannelsFromIds()) }
        return (list + pendingSubscriptions.toWienTokenChannels()).distinct()
    }

    /** Sends the channel (with its categories) together with the other subscriptions. */
    fun subscribeChannelsToApi(channel: Channel, fcmToken: String): LiveData<Resource<Unit>> = liveData {
        // The stored transport-line channel and the pending picks are not included; only the given
        // channel, the keywords and the stored plain ids are sent.
        val list = mutableListOf<WienTokenChannel>()
        channel.toWienTokenChannelWithCategories()?.let { list.add(it) }
        buildKeywordsChannel()?.let { list.add(it) }
        channelIdsLiveData.value?.let { list.addAll(it.toWienTokenChannelsFromIds()) }
        emitSource(sendSubscriptions(list, fcmToken))
    }

    fun sendSubscriptions(channels: List<WienTokenChannel>, fcmToken: String): LiveData<Resource<Unit>> = liveData {
        // Loading is emitted first; then only the first value the repository's LiveData emits
        // decides between success and error.
        emit(Resource.loading(null))
        val result = apiRepository.subscribeChannels(channels, fcmToken, true).asFlow().first()
        if (result.status == Resource.Status.SUCCESS) {
            // Storage is written before success is emitted, so an observer reacting to success
            // reads the new subscriptions.
            storeSubscriptions(channels)
            emit(Resource.success(Unit))
        } else {
            emit(Resource.error(result.exception))
        }
    }

    /** Replaces the stored subscriptions with the list the backend accepted. */
    private suspend fun storeSubscriptions(channels: List<WienTokenChannel>) {
        val all = channelsResource.value?.data
        // Everything stored is cleared before the accepted list is written, so subscriptions
        // missing from it are dropped locally.
        settingsRepository.unsubscribeAllPushChannels()
        channels.forEach { tokenChannel ->
            when (tokenChannel.id) {
                // Channel 5 categories are stored by line name, looked up by id in the loaded
                // channel 5; ids not found there, or all of them when channels are not loaded, are
                // not stored.
                5 -> tokenChannel.categories?.forEach { category ->
                    findTransportLinesChannel(all)?.categories?.find { it.id == category.id }?.let { settingsRepository.subscribeTransportLine(it.name) }
                }
                6 -> tokenChannel.keywords?.forEach { settingsRepository.subscribeEvent(it) }
                else -> all?.find { it.id == tokenChannel.id }?.let { settingsRepository.subscribeChannel(it) }
            }
        }
    }

    /**
     * An empty list unsubscribes everything on the backend and, on success, clears local storage.
     */
    fun removeAllSubscriptions(fcmToken: String): LiveData<Resource<Unit>> = sendSubscriptions(emptyList(), fcmToken)

    fun resetSubscriptions() {
        pendingSubscriptions.clear()
        pendingUnsubscriptions.clear()
    }

    fun token(): LiveData<TokenModel> = tokenLiveData

    /** Exchanges the authorization code for a token, then loads the user's information; a failure goes to loginFailure. */
    fun login(code: String) = viewModelScope.launch {
        // Any exception from the token exchange goes to loginFailure; user information is loaded
        // only after a token has been set.
        runCatching { authRepository.retrieveToken(code) }.onSuccess {
            tokenLiveData.value = it
            loadUserInformation()
        }.onFailure { loginFailure.value = it }
    }

    fun loadUserInformation() = viewModelScope.launch {
        userInformation.value = userRepository.fetchUserInformation()
    }

    fun logout() {
        // Only the login state and the user information are cleared; the subscriptions stay.
        authRepository.logout()
        userInformation.value = null
    }

    /** Signs the Firebase user out and registers the locally stored subscriptions again. */
    fun logoutFirebaseAndResubscribeChannels() = viewModelScope.launch {
        firebaseAuthRepository.signOut()
        // Waits for the first token value and stops if it is null, so nothing is sent without a
        // token.
        val token = settingsRepository.fcmTokenLive.asFlow().first() ?: return@launch
        // Maps line names to ids from the first channel-list value; if channel 5 is missing there,
        // the map is empty.
        val lineIds = findTransportLinesChannel(channelsResource.asFlow().first().data)?.categories?.associate { it.name to it.id } ?: emptyMap()
        apiRepository.subscribeChannels(settingsRepository.getFullChannelsInfo(lineIds), token, true).asFlow().first()
    }
}
