/*
 * Creates a RobolectricHelper only when the lowercased build fingerprint equals robolectric.
 */
package unnamed

import android.os.Build
import java.util.Locale

object ProcessUtilsHolder {
    val robolectricHelper: RobolectricHelper? =
        if (Build.FINGERPRINT.lowercase(Locale.ROOT) == "robolectric") RobolectricHelper() else null
}
