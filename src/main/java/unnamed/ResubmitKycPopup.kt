/*
 * Builds an overlay that asks the user to resubmit KYC details. Construction themes and inflates
 * the layout, logs a view event to the analytics tracker and picks the message. During a grace
 * period with a known end date it shows that date and a skip button; otherwise it shows the
 * post-grace text and hides the skip button. Both buttons use KycDialogClickListener, told apart
 * by 0 and 1. onOverlayShow applies theme colours, text styles and rounded backgrounds, and
 * onOverlayHide sets the button labels.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.taldaria.wazirx.R
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ResubmitKycPopup(
    baseActivity: BaseActivity, val source: String?, val listener: ResubmitKycListener
) : LoadingOverlayLayout(baseActivity) {
    private lateinit var binding: KycPopupBinding

    init {
        // The theme is set before inflation so that the inflated views resolve its attributes.
        context.setTheme(AppSessionManager.lazyHolder.themeResId)

        binding = KycPopupBinding.inflate(LayoutInflater.from(context), this)
        addView(binding.root)
        // Analytics is skipped entirely when no tracker is present; a JSON error only prints the
        // stack trace, and construction continues.
        val analyticsInterface: Tracker? = AnalyticsHolder.instance?.tracker
        if (analyticsInterface != null) {
            try {
                val jsonObject = JSONObject()
                source?.let {
                    // The source is attached only if characters remain after trimming whitespace
                    // and control characters.
                    if ("" != it.trim { c -> c <= ' ' }) jsonObject.put("source", it)
                }
                analyticsInterface.mixpanelApi.track("resubmit pop-up viewed", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        binding.primaryButton.setOnTouchListener(PressScaleTouchListener())
        binding.secondaryButton.setOnTouchListener(PressScaleTouchListener())
        binding.titleText.text = context.getString(R.string.resubmit_kyc_popup_title)
        // Both checks are needed because the message shows the end date.
        if ((AppSessionManager.lazyHolder.userProfile?.isUserResubmitKycInGracePeriod() == true)
            && AppSessionManager.lazyHolder.userProfile?.rekycGracePeriodEndDate != null
        ) {

            binding.messageText.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.resubmit_kyc_popup_message),
                    AppSessionManager.lazyHolder.userProfile?.rekycGracePeriodEndDate?.let {
                        // Formats the date as day, full month name and year in the device locale.
                        // The result fills the message's format placeholder, and the whole string
                        // is then parsed as HTML.
                        SimpleDateFormat(
                            "d MMMM yyyy",
                            Locale.getDefault()
                        ).format(it)
                    } ?: ""
                )
            )
            binding.secondaryButton.visibility = View.VISIBLE
        } else {
            binding.messageText.text =
                context.getString(R.string.resubmit_kyc_popup_message_after_grace)
            binding.secondaryButton.visibility = View.GONE
        }
        binding.primaryButton.setOnClickListener(KycDialogClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(KycDialogClickListener(this, 1))
        onOverlayChanged()
    }

    public override fun onOverlayShow() {
        binding.titleText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )
        binding.messageText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_primary
            )
        )
        binding.primaryButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.brand_text_onPrimary
            )
        )
        binding.secondaryButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_text_secondary
            )
        )

        binding.titleText.setTextAppearance(R.style.heading_4_semi_bold)
        binding.primaryButton.setTextAppearance(R.style.large_bold)
        binding.secondaryButton.setTextAppearance(R.style.large_bold)

        // The last argument is 10 dp in pixels, truncated: at density 2.75 it is 27.
        BackgroundStyler.applyBackgroundColors(
            binding.primaryButton,
            R.attr.brand_bg_primary,
            -1,
            -1,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )
        BackgroundStyler.applyBackgroundColors(
            binding.container,
            R.attr.main_bg_surface_alt,
            -1,
            -1,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )
    }

    public override fun onOverlayHide() {
        binding.primaryButton.setText(R.string.resubmit)
        binding.secondaryButton.setText(R.string.skip_for_now)
    }
}
