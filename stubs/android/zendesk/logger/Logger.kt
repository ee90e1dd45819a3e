// Stand-in for the Zendesk SDK logger (zendesk.logger.Logger): the error log the conversation kit writes, on Android's log.
package zendesk.logger

import android.util.Log

object Logger {

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
