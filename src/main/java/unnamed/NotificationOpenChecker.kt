/*
 * Opening is allowed unless the opened-default key reads exactly DISABLE; a null lookup also
 * allows it.
 */
package unnamed

import android.content.Context
import com.onesignal.common.AndroidUtils

object NotificationOpenChecker {

    fun isNotificationOpenAllowed(context: Context): Boolean {
        return "DISABLE" != AndroidUtils.c(context)?.getString("com.onesignal.NotificationOpened.DEFAULT")
    }
}
