/*
 * Migrates push subscriptions from a previous app into the API and local settings. The server
 * channel list loads into channels, legacy subscriptions are read from SharedPreferences, matched
 * against that list by id, sent to the API with the stored FCM token, then saved locally through
 * saveChannels. Matching and saving read channels.value, so they only work after channels has been
 * observed and loaded.
 */
package app.departures

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import app.repository.SettingsRepository
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.SubscriptionResponse
import at.wien.live.data.api.model.WienTokenChannel
import kotlinx.coroutines.launch

class MainActivityViewModel(
  private val apiRepository: ApiRepository,
  private val settingsRepository: SettingsRepository
) : ViewModel() {

  val loading: MutableLiveData<Boolean> = MutableLiveData()
  val token: LiveData<String?> = settingsRepository.fcmTokenLive

  /**
   * The builder starts only once an observer is active, so value stays null until then and until
   * the repository emits.
   */
  val channels: LiveData<Resource<List<Channel>>> = liveData {
    val data = apiRepository.listChannels()
    emitSource(data)
  }

  fun getChannelsFromPreviousApp(sharedPreferences: SharedPreferences): LiveData<Resource<List<WienTokenChannel>>> = liveData {
    emit(Resource.success(settingsRepository.migrateLegacyPushSettings(sharedPreferences)))
  }

  fun selectChannelsToMigrate(channelsToBeMigrated: List<WienTokenChannel>): List<Channel>? {
    // Keeps server channels whose id appears among the legacy ids; returns null, not an empty
    // list, while channels is unloaded.
    return channels.value?.data?.filter { channelsToBeMigrated.map { it.id }.contains(it.id) }
  }

  fun migrateChannelsToApi(
    channelsToMigrate: List<WienTokenChannel>?
  ): LiveData<Resource<SubscriptionResponse>> = liveData {
    // Token is read once here and stays null unless fcmTokenLive has a value, so the API is
    // never called without one.
    if (token.value == null) {
      emit(Resource.error(Exception("Token not defined")))
      return@liveData
    }
    if (channelsToMigrate == null) {
      emit(Resource.error(Exception("No channels found")))
      return@liveData
    }
    val data = apiRepository.subscribeChannels(channelsToMigrate,
        token.value!!, true)
    emitSource(data)
  }

  fun saveChannels(channels: List<WienTokenChannel>, publicTransportLines: List<String>?) {
    channels.forEach {
      // The branches are exclusive: a channel with both keywords and categories saves only its
      // keywords, and only channels with neither are looked up by id.
      when {
        it.keywords != null -> saveEvents(it.keywords)
        it.categories != null -> saveTransportLines(publicTransportLines)
        else -> saveChannel(it)
      }
    }
  }

  private fun saveChannel(channel: WienTokenChannel) = viewModelScope.launch {
    // A channel whose id is absent from the loaded list, or any channel while the list is
    // unloaded, is skipped without error.
    val matchingChannel = channels.value?.data?.find { it.id == channel.id }
    matchingChannel?.let { settingsRepository.subscribeChannel(it) }
  }

  private fun saveEvents(events: List<String?>) = viewModelScope.launch {
    events.filterNotNull().forEach {
      settingsRepository.subscribeEvent(it)
    }
  }

  /**
   * A null list subscribes nothing.
   */
  private fun saveTransportLines(lines: List<String>?) = viewModelScope.launch {
    lines?.forEach {
      settingsRepository.subscribeTransportLine(it)
    }
  }

  fun saveFcmToken(token: String) = viewModelScope.launch {
    settingsRepository.setFcmToken(token)
  }
}
