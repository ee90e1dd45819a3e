package unnamed

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

object AppUrlHelper {
    @JvmField
    val defaultFlag: Int = 0

    private val hosts: Map<String, String> = mapOf(
        "exchange.example" to "exchange.staging.example",
        "tax.exchange.example" to "tax.exchange-labs.staging.example"
    )

    @JvmStatic
    fun isTrustedHttpsUrl(str: String): Boolean {
        return try {
            val host = URL(str).host
            if ("https".equals(URL(str).protocol, ignoreCase = true)) {
                host == "exchange.example" || host.endsWith(".exchange.example")
            } else {
                false
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The URL a web screen of the app may load with the user's session: only the app's own https
     * pages (isTrustedHttpsUrl); anything else gives null and is not loaded.
     */
    @JvmStatic
    fun prepareUrl(url: String?): String? {
        if (url == null) return null
        return if (isTrustedHttpsUrl(url)) url else null
    }

    @JvmStatic
    fun appendRedirectQuery(uri: String): String {
        return try {
            val str = "redirectUrl=exchange://"
            val uri2 = URI(uri)
            val query2 = uri2.query
            // A blank or missing query is replaced by the redirect parameter alone.
            val query3 = if (query2 != null && query2.trim { it <= ' ' } != "") {
                query2 + "&redirectUrl=exchange://"
            } else {
                str
            }
            URI(uri2.scheme, uri2.authority, uri2.path, query3, uri2.fragment).toString()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            uri
        }
    }
}
