package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.taldaria.wazirx.models.action.OpenLinkAction

/** A link inside a text (e.g. "Read more" after a consent message): opens [url] in the app. */
class UrlClickableSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        OpenLinkAction(url, OpenLinkAction.OpenLinkTarget.IN_APP).trigger(widget.context)
    }
}
