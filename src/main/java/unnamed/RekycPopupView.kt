/*
 * An overlay popup that asks the user to redo KYC. It offers an update button and a skip button;
 * both hide the view and report the choice to the listener, with true for update and false for
 * skip. Construction sets the theme, inflates the layout and sends a Mixpanel view event. It then
 * chooses the texts: a grace-period title with the end date, or the post-grace texts.
 * onOverlayShow applies colours, text styles and rounded backgrounds. onOverlayHide sets the
 * button labels.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.taldaria.wazirx.R
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class RekycPopupView(activity: BaseActivity, val source: String?, val listener: RekycPopupListener) : LoadingOverlayLayout(activity) {
    private var binding: KycPopupBinding? = null
    init {
        // The theme is set before inflation so that themed attributes in the layout resolve
        // against it.
        context.setTheme(sl.themeResId)

        binding = KycPopupBinding.inflate(LayoutInflater.from(context), this)

        val subtitleText: TextView = binding!!.messageText
        val titleText:TextView  = binding!!.titleText
        val skipButton: TextView = binding!!.secondaryButton
        val updateButton: TextView = binding!!.primaryButton

        addView(binding!!.root)

        // track Rekyc pop-up viewed event
        val analytics: AnalyticsTracker<*>? = AnalyticsTracker.instance
        if (analytics != null) {
            val tracker = analytics.tracker as MixpanelTracker?
            if (tracker != null) {
                try {
                    val eventProperties = JSONObject()
                    // The source property is added only when the source is non-blank after
                    // trimming characters up to and including space. Otherwise the event is sent
                    // with empty properties.
                    if (source != null && "" != source.trim { it <= ' ' }) {
                        eventProperties.put("source", source)
                    }
                    tracker.mixpanelAPI.track("rekyc pop-up viewed", eventProperties)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        updateButton.setOnTouchListener(PressScaleTouchListener())
        skipButton.setOnTouchListener(PressScaleTouchListener())

        // Both the grace flag and a non-null end date are required. A grace period without a date
        // falls through to the post-grace texts.
        if (sl.userProfile?.isUserReKycInGracePeriod()==true && sl.userProfile?.getRekycGracePeriodEndDate() != null) {
            titleText.setText(context.getString(R.string.rekyc_popup_title))
            val subtitleStringTemplate = context.getString(R.string.rekyc_popup_subtitle)
            val rekycGracePeriodEndDate = sl.userProfile?.getRekycGracePeriodEndDate()
            // The pattern gives an unpadded day, the full month name and a four-digit year, in the
            // device's default locale.
            val getGracePeriodEndDate = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
            val dateString = if (rekycGracePeriodEndDate != null) getGracePeriodEndDate.format(rekycGracePeriodEndDate) ?: "" else ""
            val formattedSubtitle = String.format(subtitleStringTemplate, dateString)
            // The subtitle template is treated as HTML, so the string with the date inserted is
            // parsed into styled text.
            val spannedSubtitle = Html.fromHtml(formattedSubtitle)
            subtitleText.setText(spannedSubtitle)
        } else {
            titleText.setText(R.string.rekyc_popup_title_after_grace_period)
            subtitleText.setText(context.getString(R.string.rekyc_popup_subtitle_extended))
        }

        // Each button hides the popup before calling the listener, so the view is already gone
        // when the listener runs.
        updateButton.setOnClickListener(View.OnClickListener { v: View? ->
            setVisibility(GONE)
            listener.onPopupInteractionDone(true)
        })
        skipButton.setOnClickListener(View.OnClickListener { v: View? ->
            setVisibility(GONE)
            listener.onPopupInteractionDone(false)
        })
        onOverlayChanged()
    }
    override fun onOverlayShow() {
        // Returns early while binding is null, so styling only takes effect once the layout has
        // been inflated.
        if (binding == null) return
        val updateButton = binding!!.primaryButton
        val skipButton = binding!!.secondaryButton
        val titleText = binding!!.titleText
        val subtitleText = binding!!.messageText
        titleText.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        subtitleText.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        updateButton.setTextColor(context.resolveThemeColor(R.attr.brand_text_onPrimary))
        skipButton.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))

        titleText.setTextAppearance(R.style.heading_4_semi_bold)
        updateButton.setTextAppearance(R.style.large_bold)
        skipButton.setTextAppearance(R.style.large_bold)

        // A 10 dp corner radius in pixels; the container below uses the same radius.
        updateButton.applyRoundedBackground(
            R.attr.brand_bg_primary,
            -1,
            -1,
            (context.resources.displayMetrics.density * 10f).toInt()
        )

        val container = binding!!.container

        container.applyRoundedBackground(
            R.attr.main_bg_surface_alt,
            -1,
            -1,
            (10f * context.resources.displayMetrics.density).toInt()
        )
    }

    override fun onOverlayHide() {
        // Same null guard as onOverlayShow. The labels are set from string resources each time
        // this runs.
        if (binding == null) return
        val updateButton = binding!!.primaryButton
        val skipButton = binding!!.secondaryButton
        updateButton.setText(R.string.error_app_update_action)
        skipButton.setText(R.string.skip_for_now)
    }
}
