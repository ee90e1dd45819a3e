package unnamed

import android.util.Patterns
import android.webkit.URLUtil

/** Helpers for the URLs the in-app web pages use. */
object UrlUtils {
    /**
     * The app's own URL the exchange's pages return to when done (the value that
     * [AppUrlHelper.appendRedirectQuery] adds as "redirectUrl").
     */
    const val REDIRECT_URL = "exchange://"

    @JvmStatic
    fun getRedirectUrl(): String = REDIRECT_URL

    /** True for a well-formed web address. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        url != null && URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()
}
