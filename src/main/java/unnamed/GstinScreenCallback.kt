/*
 * Turns the outcome of a GSTIN fetch into what the GSTIN settings screen shows. onError converts
 * the ApiError to a PopupState and goes through onGstinFetchFailed, which shows the error and
 * hides the progress view. onGstinLoaded chooses among six containers by status, fills the texts
 * and theme colours of the status card it shows, and then hides the progress view. The null case
 * and each of the four status branches set all six visibilities, so the result does not depend on
 * what the screen showed before. The class keeps no state beyond the screen it updates.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The GSTIN screen's outcome of the user's GSTIN fetch (GSTINSettingsActivity.loadGstin): the
 * GSTIN's status picks the containers shown; a failure is shown as an error. Either way the
 * progress view goes.
 */
class GstinScreenCallback(private val target: GSTINSettingsActivity) : GstinCallback {

    /**
     * The error is shown first and the progress view is hidden after it. The screen is used
     * directly, with no null check.
     */
    fun onGstinFetchFailed(error: PopupState) {
        val activity = target
        activity.showWebServiceError(error)
        activity.hideProgressView()
    }

    /** A GSTIN response that could not be read is shown as the fetch's error. */
    override fun onError(error: ApiError) = onGstinFetchFailed(error.toPopupState())

    /**
     * A null GSTIN and UNKNOWN show the same empty input form. SUBMITTED and VERIFIED hide the
     * input and show the stored number. REJECTED shows the input again with the reason, and a null
     * reason is shown as empty text.
     */
    override fun onGstinLoaded(gstin: UserGSTIN?) {
        val activity = target
        // Null means no GSTIN is on file. The input form and submit button appear, and every
        // status card and the stored-number row are hidden.
        if (gstin == null) {
            activity.getBinding().processingContainer.visibility = View.GONE
            activity.getBinding().rejectedContainer.visibility = View.GONE
            activity.getBinding().verifiedContainer.visibility = View.GONE
            activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
            activity.getBinding().clSubmitButton.visibility = View.VISIBLE
            activity.getBinding().gstinNumberContainer.visibility = View.GONE
        } else {
            // A status outside these four branches changes no view, but the progress view below is
            // still hidden.
            when (gstin.status) {
                UserGSTIN.Status.SUBMITTED -> {
                    // Under review: the processing card and the stored number are shown, and the
                    // input and submit button are hidden, so the form cannot be sent again.
                    activity.getBinding().processingContainer.visibility = View.VISIBLE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().clSubmitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    activity.getBinding().processingIcon.text = activity.getString(R.string.icon_clock)
                    activity.getBinding().tvPinAdded.text = activity.getString(R.string.gstin_processing_title)
                    activity.getBinding().tvPinAddedNote.text = activity.getString(R.string.gstin_processing_message)
                    // tvGstinStatus is also written by the VERIFIED branch, and in both branches
                    // it shows the number exactly as stored.
                    activity.getBinding().tvGstinStatus.text = gstin.gstinNumber
                    // Background and text colours come from theme attributes resolved against the
                    // activity, so they follow its current theme.
                    ThemeUtils.applyBackground(activity.getBinding().processingContainer, R.attr.warning_bg_muted, -1, -1, -1)
                    activity.getBinding().processingIcon.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().tvPinAdded.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().tvPinAddedNote.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                }
                UserGSTIN.Status.REJECTED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.VISIBLE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    // Rejected shows the rejection card together with the input form and submit
                    // button again, so a new number can be entered.
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().clSubmitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                    activity.getBinding().rejectedIcon.text = activity.getString(R.string.icon_warning_outline)
                    activity.getBinding().tvPinRejected.text = activity.getString(R.string.gstin_rejected_title)
                    // Reasons are joined one per line; for example, ["A", "B"] gives "A\nB", and
                    // an empty list gives empty text.
                    activity.getBinding().tvPinAccepted.text = gstin.rejectionReason.joinToString("\n")
                    ThemeUtils.applyBackground(activity.getBinding().rejectedContainer, R.attr.danger_bg_muted, -1, -1, -1)
                    activity.getBinding().rejectedIcon.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().tvPinRejected.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().tvPinAccepted.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                }
                UserGSTIN.Status.VERIFIED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.VISIBLE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().clSubmitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    val view: ImageView = activity.getBinding().verifiedIcon
                    // The icon is loaded by the name settings_verified and tinted with the same
                    // success colour the texts below use.
                    ImageLoader.loadTintedIcon(view, "settings_verified", ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted), null)
                    activity.getBinding().tvGstinVerified.text = activity.getString(R.string.gstin_verified_title)
                    activity.getBinding().tvGstinVerifiedNote.text = activity.getString(R.string.gstin_verified_message)
                    activity.getBinding().tvGstinStatus.text = gstin.gstinNumber
                    val lastSubmittedDate: Date? = gstin.lastSubmittedDate
                    // The added-on label is only ever made visible here. It stays as it was when
                    // no submission date is known.
                    if (lastSubmittedDate != null) {
                        val addedOnLabel: TextView = activity.getBinding().tvGstinAdded
                        val label = activity.getString(R.string.gstin_added_on_label)
                        // Day without a leading zero, short month name and four-digit year, in the
                        // device's locale.
                        val formatted = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(lastSubmittedDate)
                        // The formatted date fills the label string's format placeholder.
                        addedOnLabel.text = String.format(label, formatted ?: "")
                        activity.getBinding().tvGstinAdded.visibility = View.VISIBLE
                    }
                    // Only the title and note get their colour set here; the icon was already
                    // tinted when it was loaded.
                    ThemeUtils.applyBackground(activity.getBinding().verifiedContainer, R.attr.success_bg_muted, -1, -1, -1)
                    activity.getBinding().tvGstinVerified.setTextColor(ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted))
                    activity.getBinding().tvGstinVerifiedNote.setTextColor(ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted))
                }
                UserGSTIN.Status.UNKNOWN -> {
                    // UNKNOWN sets the same six visibilities as the null case but leaves the card
                    // texts as they were.
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().clSubmitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                }
            }
        }
        // Runs for every outcome, including a null GSTIN.
        activity.hideProgressView()
    }
}
