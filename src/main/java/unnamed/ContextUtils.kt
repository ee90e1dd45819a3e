package unnamed

import android.content.Context
import android.util.DisplayMetrics

/** Context lookups used by list layouts. */
object ContextUtils {
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
