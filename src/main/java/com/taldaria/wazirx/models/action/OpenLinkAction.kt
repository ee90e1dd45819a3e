/*
 * Models an action that opens a URL either inside the app or in an external app, and converts it
 * to and from an attribute map. init reads the url, openIn and urlTitle keys, and toAttributes
 * writes the same keys back, leaving out target and title when they are null. The companion also
 * offers URL checks, one of which OpenLinkHandler uses to treat PDF links specially.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.app.WazirApp
import java.net.MalformedURLException
import java.net.URL
import unnamed.toMutable

open class OpenLinkAction(
    private val url: String,
    val target: OpenLinkTarget?,
    val urlTitle: String? = null)
    : BaseAction<BaseActionResponse>() {

    init {
        type = ActionType.OPEN_LINK_ACTION
    }

    enum class OpenLinkTarget(val value: String) {
        IN_APP("InApp"),
        EXTERNAL("External");

        companion object {
            public fun find(value: String?): OpenLinkTarget {
                // Matching is exact and case-sensitive. "External" gives EXTERNAL, while
                // "external", null or any unknown value falls back to IN_APP.
                return values().find { it.value == value } ?: IN_APP;
            }
        }
    }

    override fun toAttributes(): Map<String, Any?> {
        return super.toAttributes().toMutable().also {
            it["url"] = url;
            target?.also { target -> it["openIn"] = target.value; }
            urlTitle?.also { title -> it["urlTitle"] = title; }
        }
    }

    override fun getActionHandlerClass(): Class<*> {
        return OpenLinkHandler::class.java;
    }

    fun getUrl(): String {
        val app = WazirApp.instance;
        return url;
    }

    companion object {
        private const val PDF_EXTENSION = ".pdf"

        public fun init(attributes: Map<String, Any?>? = null): OpenLinkAction? {
            if (attributes == null)
                return null;

            // A missing or non-string url makes the whole action null, whereas openIn and urlTitle
            // are optional.
            val linkUrl = attributes["url"] as? String ?: return null;
            val target = OpenLinkTarget.find(attributes["openIn"] as? String);
            val title = attributes["urlTitle"] as? String;
            val action = OpenLinkAction(linkUrl, target, title);
            return BaseAction.init(action, attributes) as? OpenLinkAction;
        }

        fun isHttpLink(url: String): Boolean {
            try {
                val urlResource = URL(url);
                return (urlResource.protocol.equals("http") ||
                    urlResource.protocol.equals("https"));

            } catch (exception: MalformedURLException) {
                exception.printStackTrace();
                return false;
            }
        }

        fun isPDFLink(url: String): Boolean {
            try {
                val urlResource = URL(url);
                // URL.path excludes the query string, so a path ending in /report.pdf still
                // matches with parameters attached, but an uppercase .PDF extension does not.
                return urlResource.path.endsWith(PDF_EXTENSION);
            } catch (exception: MalformedURLException) {
                exception.printStackTrace();
                return false;
            }
        }
    }
}
