/*
 * Only insert has a Room annotation; every reader is implemented by hand in SettingsDaoImpl, and
 * each reads one fixed key.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.data.entity.Setting

/**
 * Reads and writes the settings table, one value per key.
 */
@Dao
interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: Setting)

    fun fcmTokenLive(): LiveData<String?>

    fun memberNumberLive(): LiveData<String>

    fun getMemberNumber(): String?

    fun memberNumberLibraryLive(): LiveData<String>

    /**
     * Reads the same key as memberNumberLibraryLive, exposed as a property.
     */
    val memberNumberLibraryObservable: LiveData<String?>

    fun getTermsOfServiceAccepted(): String?

    fun getWienAddressPreference(): String?

    fun wienAddressLive(): LiveData<String?>

    /**
     * Each read runs a blocking query.
     */
    val deviceName: String?
}
