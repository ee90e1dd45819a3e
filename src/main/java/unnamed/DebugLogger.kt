package unnamed

import android.util.Log

/** Debug log lines of the app's screens (tag and message), written to the platform log. */
class DebugLogger private constructor() {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = DebugLogger()

        @JvmStatic
        fun getInstance(): DebugLogger = instance
    }
}
