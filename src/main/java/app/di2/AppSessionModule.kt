/*
 * Creates a fresh AuthPreferences from the given Context on every call.
 */
package app.di2

import android.content.Context
import app.wien.core.AuthPreferences

class AppSessionModule {

    fun provideAppSession(context: Context): AuthPreferences {
        return AuthPreferences(context)
    }
}
