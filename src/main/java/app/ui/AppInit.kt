package app.ui

import android.content.Context

class AppInit {
    companion object {
        // Intentionally does nothing.
        fun init(context: Context) {
        }
    }
}
