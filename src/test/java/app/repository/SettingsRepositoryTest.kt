/*
 * Tests SettingsRepository over a Room database and the Firestore preferences DAO. It covers the
 * address preference, the channel, event and transport line subscriptions, and the full channel
 * list built from them. It also covers migrating legacy push settings JSON and the push token
 * document kept for each signed-in user. Each test gets a new database; tearDown closes it and
 * signs out of Firebase, so no user carries over.
 */
package app.repository

import app.data.awaitValue
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.ui.DefaultDispatchers
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.WienPushTokenDevice
import at.wien.live.data.api.model.WienPushTokenForFirestore
import at.wien.live.data.api.model.WienTokenChannel
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule()
    private val db = module.provideDatabase(app)
    private val repository = SettingsRepository(
        module.provideSettingsDao(db), module.provideChannelsDao(db), module.provideTransportLinesDao(db),
        module.provideEventsDao(db), DefaultDispatchers(), FirestoreModule().provideFirestorePreferencesDao()
    )

    @After
    fun tearDown() {
        db.close()
        Firebase.auth.signOut()
    }

    /**
     * Only the id and the name vary between the channels built here.
     */
    private fun channel(id: Int) = Channel(true, "", listOf(), listOf(), "", "", null, id, "channel $id", "", 0, false, id, true)

    @Test
    fun wienAddressLiveFollowsTheAddressSettingNotTheTerms() = onMain {
        repository.setTermsOfServiceAccepted(true)
        repository.setWienAddressPreference(false)
        // The terms are accepted but the address setting is off, and the value must read false.
        assertFalse(repository.getWienAddressLive().awaitValue())
        repository.setWienAddressPreference(true)
        assertTrue(repository.getWienAddressPreference())
        // Waits for a true value, since the LiveData may still hold the earlier false.
        assertTrue(repository.getWienAddressLive().awaitValue { it })
    }

    @Test
    fun subscriptionsMakeTheFullChannelsInfo() = onMain {
        repository.subscribeChannel(channel(2))
        repository.subscribeEvent("donauinselfest")
        repository.subscribeEvent("silvester")
        repository.unsubscribeEvent("silvester")
        repository.subscribeTransportLine("U1")
        // X has no entry in the map passed below, so its category id comes out as 0.
        repository.subscribeTransportLine("X")
        assertEquals(2, repository.getChannelSubscriptionsLive().awaitValue().single().value.id)
        // The map gives transport lines their category ids: U1 becomes 12, and the unmapped X
        // becomes 0.
        val info = repository.getFullChannelsInfo(mapOf("U1" to 12))
        // Order: the subscribed channel, then the entry holding the event keywords, then the entry
        // holding the transport line categories.
        assertEquals(listOf(2, 6, 5), info.map { it.id })
        // Only donauinselfest remains, because silvester was unsubscribed above.
        assertEquals(listOf("donauinselfest"), info[1].keywords)
        assertEquals(listOf(12, 0), info[2].categories!!.map { it.id })
    }

    @Test
    fun unsubscribeAllEmptiesEveryTableAndCountsTheEvents() = onMain {
        repository.subscribeChannel(channel(2))
        repository.subscribeChannel(channel(3))
        repository.subscribeEvent("donauinselfest")
        repository.subscribeTransportLine("U1")
        // With two channels, one event and one line subscribed, the returned count is 1, the
        // number of events.
        assertEquals(1, repository.unsubscribeAllPushChannels())
        assertEquals(listOf<WienTokenChannel>(), repository.getFullChannelsInfo(emptyMap()))
        assertEquals(listOf<Any>(), repository.getEventSubscriptionsLive().awaitValue())
        assertEquals(listOf<Any>(), repository.getTransportLineSubscriptionsLive().awaitValue())
    }

    @Test
    fun legacyPushSettingsMigrateToTokenChannels() {
        val prefs = app.getSharedPreferences("legacy", 0)
        // The JSON mixes active, inactive, empty-id and plain entries, so each migration branch is
        // taken.
        prefs.edit().putString("PREF_PUSH_SETTING", """{"subscribe":[
            {"channel_id":"5","active":true,"cat_id":["3","7"]},
            {"channel_id":"6","active":true,"keyword":["markt"]},
            {"channel_id":"2","active":false},{"channel_id":"","active":true},{"channel_id":"1","active":true}]}""").commit()
        val migrated = repository.migrateLegacyPushSettings(prefs)
        // The inactive channel 2 and the entry with an empty id are dropped, and the rest keep
        // their order.
        assertEquals(listOf(5, 6, 1), migrated.map { it.id })
        // The string ids in cat_id become integer category ids.
        assertEquals(listOf(3, 7), migrated[0].categories!!.map { it.id })
        assertEquals(listOf("markt"), migrated[1].keywords)
        // Without preferences, the migration yields an empty list.
        assertEquals(listOf<WienTokenChannel>(), repository.migrateLegacyPushSettings(null))
    }

    @Test
    fun pushTokenPreferencesGoToTheUsersFirestoreDocument() = onMain {
        // Before sign-in, the token flow's first value is null.
        assertNull(repository.getFcmTokenFlow().first())
        // Anonymous sign-in supplies the uid that the stored document must carry as its id.
        Firebase.auth.signInAnonymously()
        val device = WienPushTokenDevice("Android", "14", "wien.at.live", "fcm-1")
        repository.uploadPushToken(WienPushTokenForFirestore(channels = listOf(WienTokenChannel(5, listOf(WienTokenChannel(3))))))
        repository.syncPushTokenDevices(listOf(device))
        // The stored document must keep both the uploaded channels and the devices synced after
        // the upload.
        val stored = repository.getFcmToken()!!
        assertEquals(Firebase.auth.currentUser!!.uid, stored.id)
        assertEquals(listOf(device), stored.devices)
        assertEquals(listOf(3), stored.channels.single().categories!!.map { it.id })
        // The channel flow reads the same channels back from the stored document.
        assertEquals(stored.channels, repository.getAllChannelSubscriptionsFlow().first())
    }
}
