/*
 * Reads device state through Android system services: the carrier name, whether the active network
 * is Wi-Fi or Ethernet or some other kind, and whether the soft keyboard is showing. The keyboard
 * check uses window insets on Android 11 and later and otherwise compares the display height with
 * the visible window frame against keyboardThreshold, 24 dp converted to pixels once when the
 * object is initialized.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import java.lang.ref.WeakReference

object DeviceInfoUtils {
    /**
     * Gets the telephony operator name that the user registered to
     */
    @JvmStatic
    fun getNetworkOperatorName(context: Context): String? {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operatorName = telephonyManager.networkOperatorName
            if ("" == operatorName) {
                null
            } else operatorName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * @return 0 for Wi-Fi or Ethernet, 1 for any other active network, null when there is no active network
     */
    @JvmStatic
    fun getNetworkKind(context: Context): Int? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            val networkType = networkInfo.type
            if (networkType != ConnectivityManager.TYPE_WIFI && networkType != ConnectivityManager.TYPE_ETHERNET) {
                return 1
            }
            return 0
        }
        return null
    }

    /**
     * Determines whether the soft keyboard is currently visible in the referenced activity.
     */
    @JvmStatic
    fun isKeyboardVisible(activity: WeakReference<*>?): Boolean {
        val outMetrics = DisplayMetrics()
        val outRect = Rect()
        var activityRootView: View? = null
        // If the referenced activity has been collected, no root view is found and the method
        // returns false; a null WeakReference itself throws at activity!!.
        if (activity!!.get() != null) {
            val referencedActivity = activity.get() as Activity?
            val window = referencedActivity!!.window
            activityRootView = window.decorView
            activityRootView.getWindowVisibleDisplayFrame(outRect)
            val windowManager = window.windowManager
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay.getMetrics(outMetrics)
        }
        if (activityRootView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = activityRootView.rootWindowInsets
                if (insets != null) {
                    // On Android 11 and later, null insets fall through to false rather than to
                    // the height comparison.
                    return insets.isVisible(WindowInsets.Type.ime())
                }
            } else {
                // For example, a 2400 px display with a visible frame ending at 1500 gives 900,
                // well above the threshold, so the keyboard counts as visible.
                val heightDiff = outMetrics.heightPixels - outRect.bottom
                if (heightDiff > keyboardThreshold) {
                    return true
                }
            }
        }
        return false
    }

    @JvmField
    val keyboardThreshold = DimensionUtils.dpToPx(AppContextProvider.getApplication(), 24f)
}
