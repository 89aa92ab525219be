package app.repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.dao.ChannelDao
import app.data.dao.EventDao
import app.data.dao.SettingsDao
import app.data.dao.TransportLineDao
import app.data.entity.ChannelCategoryEntity
import app.data.entity.ChannelEntity
import app.data.entity.EventEntity
import app.data.entity.Setting
import app.ui.DispatcherProvider
import logging.Logger
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.OldDataModel
import at.wien.live.data.api.model.WienPushTokenDevice
import at.wien.live.data.api.model.WienPushTokenForFirestore
import at.wien.live.data.api.model.WienTokenChannel
import com.google.gson.Gson
import firestore.FirestorePreferencesDao
import java.util.stream.Collectors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Bridges local settings and subscription tables, reached through the DAOs, with the push-token
 * record kept in Firestore. Suspend methods that touch the DAOs move onto the IO dispatcher, while
 * the Firestore calls run on whatever context the caller uses.
 */
class SettingsRepository(
        private val settingsDao: SettingsDao,
        private val channelsDao: ChannelDao,
        private val transportLinesDao: TransportLineDao,
        private val eventsDao: EventDao,
        private val dispatcherProvider: DispatcherProvider,
        private val firestorePreferencesDao: FirestorePreferencesDao
) {
    val fcmTokenLive = settingsDao.fcmTokenLive()
    val memberNumberLive: LiveData<String> = settingsDao.memberNumberLive()
    private val memberNumberLibraryLive: LiveData<String> = settingsDao.memberNumberLibraryLive()

    private val fcmTokenState = MutableLiveData<String?>(null)
    /**
     * Never written inside this class. Both getTermsOfServiceAcceptedState and
     * getTermsOfServiceAcceptedMutable hand out this same instance, so callers share and set it,
     * and it starts with no value.
     */
    private val termsAcceptedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Handed out unchanged by getMemberNumberLibraryState. This class never sets it, and it starts
     * empty, unlike memberNumberLibraryLive, which follows the database.
     */
    private val memberNumberLibraryState: MutableLiveData<String> = MutableLiveData<String>()

    suspend fun setTermsOfServiceAccepted(accepted: Boolean) {
        // Booleans are stored as the text "true" or "false". The getters turn them back with
        // toBoolean, so any other stored text reads as false.
        withContext(dispatcherProvider.ioDispatcher()) { settingsDao.insert(Setting("terms_of_service_accepted", accepted.toString())) }
    }

    suspend fun setWienAddressPreference(enabled: Boolean) {
        withContext(dispatcherProvider.ioDispatcher()) { settingsDao.insert(Setting("wien_address", enabled.toString())) }
    }

    suspend fun subscribeChannel(channel: Channel) {
        // The channel id as text is the row key, and the whole Channel is kept as the value.
        // getFullChannelsInfo later reads value.id back from these rows.
        withContext(dispatcherProvider.ioDispatcher()) { channelsDao.insert(ChannelEntity(channel.id.toString(), channel)) }
    }

    suspend fun subscribeEvent(eventId: String) {
        withContext(dispatcherProvider.ioDispatcher()) { eventsDao.insert(EventEntity(eventId)) }
    }

    suspend fun subscribeTransportLine(transportLine: String) {
        // The line name fills both fields. getFullChannelsInfo later resolves transportLineId
        // through its channelIds map.
        withContext(dispatcherProvider.ioDispatcher()) { transportLinesDao.insert(ChannelCategoryEntity(transportLine, transportLine)) }
    }

    /**
     * Clears channels, transport lines and events in that order. The returned Int is the result of
     * eventsDao.deleteAll alone, as the last expression in the block, and the other two results
     * are dropped.
     */
    suspend fun unsubscribeAllPushChannels(): Int {
        return withContext(dispatcherProvider.ioDispatcher()) {
            channelsDao.deleteAll()
            transportLinesDao.deleteAll()
            eventsDao.deleteAll()
        }
    }

    suspend fun unsubscribeEvent(eventId: String) {
        withContext(dispatcherProvider.ioDispatcher()) { eventsDao.delete(EventEntity(eventId)) }
    }

    /**
     * Reads the JSON under "PREF_PUSH_SETTING" and turns each active entry with a non-empty
     * channel_id into a WienTokenChannel, on the caller's thread. A null preferences object, a
     * missing key or an empty string yields an empty list. Malformed JSON makes Gson throw, and a
     * non-numeric channel_id throws NumberFormatException.
     */
    fun migrateLegacyPushSettings(sharedPreferences: SharedPreferences?): MutableList<WienTokenChannel> {
        val channelEvents = mutableListOf<Int>()
        val channelRubriks: MutableList<String> = ArrayList()
        val channelKeywords: MutableList<String> = ArrayList()
        if (sharedPreferences != null) {
            if (sharedPreferences.contains("PREF_PUSH_SETTING")) {
                val PREF_PUSH_SETTING: String? = sharedPreferences.getString("PREF_PUSH_SETTING", "")
                if (PREF_PUSH_SETTING != null && PREF_PUSH_SETTING.isNotEmpty()) {
                    val dataModel = Gson().fromJson(PREF_PUSH_SETTING, OldDataModel::class.java)
                    if (dataModel != null) {
                        dataModel.subscribe?.forEach { channel ->
                            if (channel.active == true &&
                                    channel.channel_id != null && channel.channel_id != ""
                            )
                            {
                                channelEvents.add(channel.channel_id.toInt())
                                // Categories and keywords are pooled across all active entries,
                                // not kept per channel. So every id-5 entry built below gets all
                                // pooled categories, and every id-6 entry gets all pooled
                                // keywords.
                                channel.cat_id?.let { channelRubriks.addAll(it) }

                                channel.keyword?.let { channelKeywords.addAll(it) }
                            }
                        }
                    }
                }
            }
        }
        val newChannelSettings = mutableListOf<WienTokenChannel>()
        // Channel 5 carries its categories as nested channels, channel 6 its keywords
        channelEvents.forEach { intChannelId ->
            when (intChannelId) {
                // Example: active entries 5 with cat_id ["12"], 3 with cat_id ["9"] and 6 with
                // keyword ["x"] give (5, [12, 9], null), (3, null, null) and (6, null, ["x"]), in
                // the order the channels were read.
                5 -> {
                    // Each pooled category id must parse as an Int, else toInt throws and the
                    // whole migration fails.
                    val rubrics = channelRubriks.stream().map { categoryId -> WienTokenChannel(categoryId.toInt()) }.collect(Collectors.toList()).toMutableList()
                    newChannelSettings.add(WienTokenChannel(intChannelId, rubrics, null))
                }
                6 ->
                {
                    newChannelSettings.add(WienTokenChannel(intChannelId, null, channelKeywords))
                }
                else -> newChannelSettings.add(WienTokenChannel(intChannelId, null, null))
            }
        }
        return newChannelSettings
    }


    /**
     * Follows the Firestore push-token record, with a null record becoming an empty list.
     * distinctUntilChanged drops emissions equal to the previous list, and logging happens only
     * when a logger is registered.
     */
    fun getAllChannelSubscriptionsFlow() = getFcmTokenFlow()
        .map { pushTokenForFirestore -> pushTokenForFirestore?.channels ?: emptyList() }
        .distinctUntilChanged()
        .onEach { if (Logger.loggerCount() > 0) Logger.d(null, "Got all channels list from Firestore (Flow): $it") }

    fun getChannelSubscriptionsLive(): LiveData<List<ChannelEntity>> =
            channelsDao.observeChannels()


    fun getEventSubscriptionsLive(): LiveData<List<EventEntity>> =
            eventsDao.observeEvents()

    /**
     * Assembles the subscription list from local tables: one entry per stored channel, then event
     * keys as the keyword list of channel 6, then transport lines as category entries under
     * channel 5. Empty event or transport tables add no entry for 6 or 5.
     */
    suspend fun getFullChannelsInfo(channelIds: Map<String, Int>): MutableList<WienTokenChannel> = withContext(dispatcherProvider.ioDispatcher()) {
        val channelsList: MutableList<WienTokenChannel> = channelsDao.getChannels().stream().map { channelEntity -> WienTokenChannel(channelEntity.value.id) }.collect(Collectors.toList()).toMutableList()

        val eventSubscriptions = eventsDao.getEvents()
        val transportLineSubscriptions = transportLinesDao.allTransportLines

        if (eventSubscriptions.isNotEmpty()) {
            // This uses the same slot layout that migrateLegacyPushSettings fills for channel 6,
            // so event ids travel in the keyword list.
            channelsList.add(WienTokenChannel(6, null, eventSubscriptions.stream().map { eventEntity -> eventEntity.key }.collect(Collectors.toList())))
        }
        if (transportLineSubscriptions.isNotEmpty()) {
            // Unknown transport lines fall back to id 0
            val rubriks = transportLineSubscriptions.stream().map { channelCategoryEntity -> channelIds.get(channelCategoryEntity.transportLineId) }.collect(Collectors.toList())
                    .stream().map { integer -> WienTokenChannel(integer ?: 0) }.collect(Collectors.toList()).toMutableList()
            // Example: channelIds {"U1": 301} with stored lines U1 and X gives channel 5 with
            // categories [301, 0].
            channelsList.add(WienTokenChannel(5, rubriks))
        }
        return@withContext channelsList
    }

    suspend fun getMemberNumber(): String? = withContext(dispatcherProvider.ioDispatcher()) { return@withContext settingsDao.getMemberNumber() }

    /**
     * Switches to the IO dispatcher just to obtain a LiveData from settingsDao. It comes from a
     * different settingsDao member than memberNumberLibraryLive, which was fetched once at
     * construction.
     */
    suspend fun getMemberNumberLibraryObservable(): LiveData<String?> = withContext(dispatcherProvider.ioDispatcher()) { return@withContext settingsDao.memberNumberLibraryObservable }

    fun getMemberNumberLibraryLive(): LiveData<String> = memberNumberLibraryLive

    fun getTermsOfServiceAcceptedState(): MutableLiveData<Boolean> = termsAcceptedState

    /**
     * A missing value maps to false, since only a non-null "true", in any letter case, gives true.
     */
    fun getWienAddressLive(): LiveData<Boolean> = settingsDao.wienAddressLive().map { it?.toBoolean() == true }

    fun getTransportLineSubscriptionsLive(): LiveData<List<ChannelCategoryEntity>> =
            transportLinesDao.allTransportLinesLive

    /**
     * Reads the Firestore record, not the local "token" setting that setFcmToken writes. No
     * dispatcher switch is made here.
     */
    suspend fun getFcmToken() = firestorePreferencesDao.getPushTokenPreferences()

    fun getFcmTokenFlow() = firestorePreferencesDao.getPushTokenPreferencesFlow()

    fun getMemberNumberLibraryState() = memberNumberLibraryState

    /**
     * Same string-to-boolean rule as the address preference: stored text other than "true",
     * ignoring case, reads as false.
     */
    suspend fun getTermsOfServiceAccepted() = withContext(dispatcherProvider.ioDispatcher()) { return@withContext settingsDao.getTermsOfServiceAccepted().toBoolean() }

    fun getTermsOfServiceAcceptedMutable() = termsAcceptedState

    suspend fun getWienAddressPreference(): Boolean = withContext(dispatcherProvider.ioDispatcher()) { return@withContext settingsDao.getWienAddressPreference().toBoolean() }

    /**
     * Writes only the local setting. The Firestore record changes only through uploadPushToken.
     */
    suspend fun setFcmToken(token: String) {
        withContext(dispatcherProvider.ioDispatcher()) { settingsDao.insert(Setting("token", token)) }
    }

    suspend fun setMemberNumber(memberNumber: String) {
        withContext(dispatcherProvider.ioDispatcher()) { settingsDao.insert(Setting("member_number", memberNumber)) }
    }

    suspend fun setMemberNumberLibrary(memberNumberLibrary: String) {
        withContext(dispatcherProvider.ioDispatcher()) { settingsDao.insert(Setting("member_number_library", memberNumberLibrary)) }
    }

    /**
     * Both Firestore writes pass straight through with no dispatcher switch, so threading is left
     * to firestorePreferencesDao.
     */
    suspend fun syncPushTokenDevices(devices: List<WienPushTokenDevice>) = firestorePreferencesDao.setPushTokenDevices(devices)

    suspend fun uploadPushToken(wienPushToken: WienPushTokenForFirestore) = firestorePreferencesDao.setPushTokenPreferences(wienPushToken)
}
