/*
 * Shared image helpers: bitmap configs chosen once by API level, a per-view request manager cached
 * in the view's tag, size resolution from a bound spec and scale mode, and MIME lookup from a
 * URL's extension.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import java.io.Closeable
import okhttp3.Headers

object ImageUtils {

    val emptyHeaders: Headers = Headers.Builder().build()

    /**
     * Runtime exceptions from close are rethrown, while checked ones are swallowed.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * On API 26 and above, a second config from FailureThrower is allowed besides ARGB_8888; lower
     * levels allow ARGB_8888 only.
     */
    val allowedConfigs: Array<Bitmap.Config> =
        if (Build.VERSION.SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, FailureThrower.extendedBitmapConfig())
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }

    val defaultConfig: Bitmap.Config =
        if (Build.VERSION.SDK_INT >= 26) {
            FailureThrower.preferredBitmapConfig()
        } else {
            Bitmap.Config.ARGB_8888
        }

    fun getRequestManager(view: View): a8d {
        val tag = view.getTag(wu9.coil_request_manager)
        val existing = tag as? a8d
        if (existing != null) return existing

        // The tag is read once without the lock and again inside it, so threads racing through
        // here on the same view create at most one manager. The manager becomes an attach-state
        // listener before it is stored in the tag.
        synchronized(view) {
            val tagAfterLock = view.getTag(wu9.coil_request_manager)
            val found = tagAfterLock as? a8d
            if (found != null) return found

            val newManager = a8d(view)
            view.addOnAttachStateChangeListener(newManager)
            view.setTag(wu9.coil_request_manager, newManager)
            return newManager
        }
    }

    fun resolveDimension(size: BoundSpec, scale: ScaleMode2): Int =
        if (size is BoundSpecInt) {
            size.a
        } else {
            // Bounds that are not integers map to an extreme: FILL gives Int.MIN_VALUE and FIT
            // gives Int.MAX_VALUE.
            when (scale) {
                ScaleMode2.FILL -> Int.MIN_VALUE
                ScaleMode2.FIT -> Integer.MAX_VALUE
                else -> {
                    BranchErrors.noWhenBranchMatched()
                    0
                }
            }
        }

    fun isAndroidAssetUri(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"

    fun getMimeType(map: MimeTypeMap, url: String?): String? {
        // Drop fragment and query, then take the text after the last '.' of the last path segment.
        val str = url?.takeIf { it.isNotBlank() }
        // Example: "a/b/photo.png?v=2#top" becomes "a/b/photo.png", then "photo.png", then "png".
        // A last segment with no dot yields an empty extension, and a null or blank url returns
        // null.
        val substringBefore = str?.substringBefore('#')?.substringBefore('?')
        val substringAfterSlash = substringBefore?.substringAfterLast('/', missingDelimiterValue = substringBefore)
        val substringAfterDot =
            substringAfterSlash?.substringAfterLast('.', missingDelimiterValue = "")

        return if (substringAfterDot == null) null
        else map.getMimeTypeFromExtension(substringAfterDot)
    }
}
