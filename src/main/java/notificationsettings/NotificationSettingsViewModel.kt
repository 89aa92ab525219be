/*
 * Turns subscribe and unsubscribe requests for channels, transport lines and events into
 * subscription lists sent to the server. Each request returns a liveData builder, and its block
 * runs only once a caller observes the returned LiveData. Most requests first read the current
 * state from inherited LiveData values: channel ids, category ids and keywords. If the request
 * would change nothing, they finish without emitting; otherwise they rebuild the token channel
 * list and re-emit the result of sendSubscriptions or subscribeChannelsToApi. The other helpers
 * copy, filter and sort loaded channel data, and forward event changes to the settings repository.
 */
package notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.pushsettings.ProfileViewModel
import app.repository.ApiRepository
import app.repository.AuthRepository
import app.repository.FirebaseAuthRepository
import app.repository.SettingsRepository
import app.repository.UserRepository
import app.ui.toWienTokenChannelId
import app.ui.toWienTokenChannels
import app.ui.toWienTokenChannelsFromIds
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.ChannelCategory
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienTokenChannel
import review.PlayStoreReviewHelper
import kotlinx.coroutines.launch

/**
 * All collaborators are passed on to ProfileViewModel, which supplies the LiveData getters and
 * senders used below; only settingsRepository is also kept as a field here.
 */
class NotificationSettingsViewModel(
    apiRepository: ApiRepository,
    private val settingsRepository: SettingsRepository,
    userRepository: UserRepository,
    authRepository: AuthRepository,
    firebaseAuthRepository: FirebaseAuthRepository,
    possiblyRequestPlayStoreReview: PlayStoreReviewHelper
) : ProfileViewModel(
    apiRepository,
    settingsRepository,
    userRepository,
    authRepository,
    firebaseAuthRepository,
    possiblyRequestPlayStoreReview
) {

    /**
     * A LiveData with no value yet counts as not subscribed, so requests made before loading are
     * not skipped.
     */
    private fun isChannelSubscribed(channel: Channel): Boolean =
        getChannelIdsLiveData().value?.contains(channel.id) == true

    private fun isEventSubscribed(eventName: String): Boolean =
        getKeywordsLiveData().value?.contains(eventName) == true

    /**
     * An already subscribed channel gives a LiveData that completes without ever emitting.
     */
    fun subscribeChannel(channel: Channel, fcmToken: String): LiveData<Resource<Unit>> {
        return liveData {
            if (isChannelSubscribed(channel)) return@liveData

            getSelectedChannels().add(channel)

            val listOfNotifications = buildSubscriptionList()
            val source = sendSubscriptions(listOfNotifications, fcmToken)
            emitSource(source)
        }
    }

    fun unsubscribeChannel(channel: Channel, fcmToken: String): LiveData<Resource<Unit>> {
        return liveData {
            if (!isChannelSubscribed(channel)) return@liveData

            // The channel must be in getUnsubscribedChannels() before the subtraction below, or it would
            // still be sent as subscribed.
            getUnsubscribedChannels().add(channel)

            // The list rebuilds the whole current state: the categories and keywords channels when
            // present, then one token channel per subscribed channel id.
            val listOfNotifications = mutableListOf<WienTokenChannel>()
            buildCategoriesChannel()?.let { listOfNotifications.add(it) }
            buildKeywordsChannel()?.let { listOfNotifications.add(it) }
            getChannelIdsLiveData().value?.let { listOfNotifications.addAll(it.toWienTokenChannelsFromIds()) }

            // Removes every token channel built from getUnsubscribedChannels(), which now includes the
            // given channel, so it is left out of the list sent. Matching relies on
            // WienTokenChannel equality.
            listOfNotifications -= getUnsubscribedChannels().toWienTokenChannels()

            val source = sendSubscriptions(listOfNotifications, fcmToken)
            emitSource(source)

        }
    }

    /**
     * For categories subscriptions (wr_linien)
     */


    private fun isTransportLineSubscribed(transportLine: ChannelCategory): Boolean =
        getCategoryIdsLiveData().value?.contains(transportLine.id) == true

    /**
     * Only the transport-lines channel is sent, with the line appended to its categories; nothing
     * is emitted if findTransportLinesChannel finds no channel in the loaded data.
     */
    fun subscribeTransportLine(
        transportLine: ChannelCategory,
        fcmToken: String
    ): LiveData<Resource<Unit>> {
        return liveData {
            if (!isTransportLineSubscribed(transportLine)) {
                val channels = getChannelsResource().value?.data
                val selectedChannel = findTransportLinesChannel(channels) ?: return@liveData

                val items = getCategoriesForChannel(selectedChannel)
                // Assigns onto the Channel object held by the channels resource itself, so the new
                // list is in place before the send result is known.
                selectedChannel.categories =
                    items + transportLine

                val source = subscribeChannelsToApi(selectedChannel, fcmToken)
                emitSource(source)
            }
        }
    }

    fun unsubscribeTransportLine(
        transportLine: ChannelCategory,
        fcmToken: String
    ): LiveData<Resource<Unit>> {
        return liveData {
            if (isTransportLineSubscribed(transportLine)) {
                val channels = getChannelsResource().value?.data
                val selectedChannel = findTransportLinesChannel(channels) ?: return@liveData


                // Removal uses ChannelCategory equality, while the check above matches by id; if
                // no element is equal, the categories are resent unchanged.
                selectedChannel.categories =
                    getCategoriesForChannel(selectedChannel) - transportLine

                val source = subscribeChannelsToApi(selectedChannel, fcmToken)
                emitSource(source)
            }
        }
    }

    /**
     * For events (Veranstaltungen)
     */
    fun subscribeEvent(eventName: String, fcmToken: String): LiveData<Resource<Unit>> {
        return liveData {
            if (isEventSubscribed(eventName)) return@liveData

            val channelsResource = getChannelsResource().value
            val mainChannel = findMainChannel(channelsResource?.data) ?: return@liveData

            val listOfNotifications = ArrayList<WienTokenChannel>() //eventsChannel + channelIds
            // createEventTokenChannel never returns null when addEvent is true, so this list
            // always carries the keywords with the new event.
            listOfNotifications.add(createEventTokenChannel(eventName, true) ?: mainChannel.toWienTokenChannelId())
            // No separate keywords channel is added, because the events token channel above
            // already holds every keyword.
            buildCategoriesChannel()?.let { listOfNotifications.add(it) } // Wr_linien
            getChannelIdsLiveData().value?.let { listOfNotifications.addAll(it.toWienTokenChannelsFromIds()) }

            val source = sendSubscriptions(listOfNotifications, fcmToken)
            emitSource(source)
        }
    }

    /**
     * There is no subscribed check here, so a request for an event that is not subscribed still
     * sends the full list.
     */
    fun unsubscribeEvent(eventName: String, fcmToken: String): LiveData<Resource<Unit>> {
        return liveData {
            val channelsResource = getChannelsResource().value
            val mainChannel = findMainChannel(channelsResource?.data) ?: return@liveData

            // Keeps the subscribed keywords other than eventName and writes them back onto the
            // events channel. For example, keywords A, B and C with A and C subscribed and
            // eventName C leave only A.
            mainChannel.keywords = mainChannel.keywords
                .filter { channelCategory -> getKeywordsLiveData().value?.contains(channelCategory.name) == true }
                .filter { channelCategory -> channelCategory.name != eventName }

            val listOfNotifications = ArrayList<WienTokenChannel>()
            // createEventTokenChannel gives null only when no events were subscribed; the events
            // channel is then sent by id alone.
            listOfNotifications.add(createEventTokenChannel(eventName, false) ?: mainChannel.toWienTokenChannelId())
            buildCategoriesChannel()?.let { listOfNotifications.add(it) } // Wr_linien
            getChannelIdsLiveData().value?.let { listOfNotifications.addAll(it.toWienTokenChannelsFromIds()) }

            val source = sendSubscriptions(listOfNotifications, fcmToken)
            emitSource(source)
        }
    }

    private fun findMainChannel(channels: List<Channel>?) : Channel? =
        channels?.find { it.id == 6 } // events channel

    /**
     * Builds the events channel with the given event added or removed;
     * null when there are no subscribed events and nothing is added.
     */
    private fun createEventTokenChannel(eventName: String, addEvent: Boolean): WienTokenChannel? {
        val subscribedEvents = getKeywordsLiveData().value
        val keywords = ArrayList<String>()
        // For example, subscribed [X]: adding Y gives [X, Y], while removing X still returns a
        // channel, now with an empty keyword list.
        if (!subscribedEvents.isNullOrEmpty()) {
            keywords.addAll(subscribedEvents)
            if (addEvent) {
                keywords.add(eventName)
            } else {
                // Only the first equal keyword is removed.
                keywords.remove(eventName)
            }
            return WienTokenChannel(6, null, keywords)
        }
        if (addEvent) {
            keywords.add(eventName)
            return WienTokenChannel(6, null, keywords)
        }
        return null
    }

    /**
     * Orders channels ascending by orderNum.
     */
    class OrderNumComparator : Comparator<Channel> {
        override fun compare(first: Channel, second: Channel): Int {
            return compareValues(first.orderNum, second.orderNum)
        }
    }

    /**
     * Copies the keyword names into a new mutable list, so callers can change it without touching
     * the channel. The result is empty when no channel has id 6.
     */
    fun getMainChannelKeywords(channels: List<Channel>): List<String> {
        return channels.find { it.id == 6 } // events channel
            ?.keywords
            ?.map { it.name }

            ?.let { MutableList(it.size) { i -> it[i] } } ?: mutableListOf()
    }

    /**
     * Returns a copy of the categories of the channel with id 5, or an empty list if that channel
     * is absent.
     */
    fun getMainChannelCategories(channels: List<Channel>): List<ChannelCategory> {
        return channels.find { it.id == 5 } // transport lines channel
            ?.categories
            ?.let { MutableList(it.size) { i -> it[i] } } ?: mutableListOf()
    }

    /**
     * Hidden channels are dropped. sortedWith is stable, so channels with equal orderNum keep
     * their input order.
     */
    fun getVisibleChannels(channels: List<Channel>): List<Channel> {
        return channels.filter { it.visible }.sortedWith(OrderNumComparator())
    }

    fun getSettingsRepository() = settingsRepository

    /**
     * Launched in viewModelScope, so the repository call is cancelled if the ViewModel is cleared
     * first; the returned Job lets callers wait for it.
     */
    fun addEventSubscription(event: String) = viewModelScope.launch {
        settingsRepository.subscribeEvent(event)
    }

    fun removeEventSubscription(event: String) = viewModelScope.launch {
        settingsRepository.unsubscribeEvent(event)
    }
}
