package input

import android.content.Context

/**
 * App.onCreate calls getInstance and keeps nothing; there is nothing to set up.
 */
object InputManager {
    @JvmStatic
    fun getInstance(context: Context): InputManager = this
}
