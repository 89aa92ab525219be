/*
 * Replaces the plain SharedPreferences of PrefsBase with an encrypted file of the same name, so
 * subclass reads and writes through getPrefs are encrypted.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import at.wien.live.App

abstract class EncryptedPreferencesBase(sharedPrefsName: String) : PrefsBase(sharedPrefsName) {

    private val encryptedPrefsName = sharedPrefsName
    /**
     * This is built on the first getPrefs call and not in the constructor, and it needs
     * App.instance to be set up by then.
     */
    private val encryptedPrefsLazy by lazy {
        val masterKey = MasterKey.Builder(App.instance.applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        // AES256_SIV encrypts keys deterministically, so entries can still be looked up by name,
        // while AES256_GCM encrypts the values.
        EncryptedSharedPreferences.create(
                App.instance.applicationContext,
                encryptedPrefsName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }


    override fun getPrefs(): SharedPreferences {
        return encryptedPrefsLazy
    }

}
