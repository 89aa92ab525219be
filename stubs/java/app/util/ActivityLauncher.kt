// Stand-in for the context helper of the in-app browser library (com.thefinestartist:utils' Ctx, not
// served by the registry): starts an activity without a context at hand, from the application context
// that the library's builder hands it.
package app.util

import android.content.Context
import android.content.Intent

object ActivityLauncher {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun start(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
