/*
 * A clickable text span that opens a help article in the app when tapped, records an analytics
 * event if a tracker is set, and draws itself with no underline in the theme's primary brand text
 * color.
 */
package unnamed

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction

class ReadMoreClickSpan : ClickableSpan() {
    override fun onClick(v: View) {
        val readMoreLink = "https://help.tradingapp.example/hc/en-us/articles/4420433527066"
        OpenLinkAction(readMoreLink, OpenLinkAction.OpenLinkTarget.IN_APP).trigger(v.getContext(), null)
        // When no analytics holder or tracker is present, the event is skipped, but the link has
        // already opened.
        val analytics = AnalyticsHolder.instance
        if (analytics != null) {
            val tracker = analytics.tracker as MixpanelTracker?
            if (tracker != null) {
                tracker.mixpanelAPI.track("pnl_read_more_clicked")
                return
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Stays 0 when no application context is available, so the text is then painted with color
        // 0.
        var color = 0
        ds.setUnderlineText(false) // this remove the underline
        val applicationContext: Context? = AppContextProvider.getApp().getApplicationContext()
        if (applicationContext != null) {
            val theme = applicationContext.getTheme()
            // Looks up brand_text_primary in the current theme resource id, passing 0 for both
            // trailing arguments.
            color = CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.current().themeResId,
                    intArrayOf(R.attr.brand_text_primary),
                    0,
                    0)
        }
        ds.setColor(color)
    }
}
