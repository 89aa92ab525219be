package setup

import android.content.Context

/**
 * Called last in App.onCreate; everything it needs is already set up there.
 */
object Initializer {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
