/*
 * Receives the fetched KYC record as an untyped argument and paints the re-KYC check screen from
 * it. The content is revealed and the progress hidden before anything else, so a null record still
 * ends the loading state but leaves every field and heading as it was. For a record, seven
 * label/value pairs are filled or hidden, and submitEnabled is set on the activity from
 * requiresFullRekyc. The heading block is then switched to match, and the activity's selection UI
 * is refreshed from that state. The Unit return only fits the (Any?) -> Any? shape.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserKyc
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The user's KYC details for the re-KYC check: each present field is shown with its label (absent ones hide both), and the screen switches between partial update and full resubmission.
 */
class ReKycDetailsCallback(@JvmField val target: com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val activity = target
        // A null argument stays null, and an argument of any type other than UserKyc throws
        // ClassCastException here.
        val userKyc = arg as UserKyc?
        activity.binding.contentLayout.visibility = View.VISIBLE
        activity.hideProgressView()
        if (userKyc != null) {
            // The seven pairs are handled independently, so any mix of present and absent fields
            // is shown the same way.
            val name = userKyc.name
            // Each optional field hides its label and value together when null, so no label
            // shows without a value.
            if (name != null) {
                activity.binding.nameValue.text = name
                activity.binding.nameLabel.visibility = View.VISIBLE
                activity.binding.nameValue.visibility = View.VISIBLE
            } else {
                // Only visibility changes here: the value keeps whatever text it had, out of sight
                // until a later non-null value replaces it.
                activity.binding.nameLabel.visibility = View.GONE
                activity.binding.nameValue.visibility = View.GONE
            }
            val aadhar = userKyc.aadhar
            if (aadhar != null) {
                activity.binding.aadharValue.text = aadhar
                activity.binding.aadharLabel.visibility = View.VISIBLE
                activity.binding.aadharValue.visibility = View.VISIBLE
            } else {
                activity.binding.aadharLabel.visibility = View.GONE
                activity.binding.aadharValue.visibility = View.GONE
            }
            val passport = userKyc.passport
            if (passport != null) {
                activity.binding.passportValue.text = passport
                activity.binding.passportLabel.visibility = View.VISIBLE
                activity.binding.passportValue.visibility = View.VISIBLE
            } else {
                activity.binding.passportLabel.visibility = View.GONE
                activity.binding.passportValue.visibility = View.GONE
            }
            val drivingLicense = userKyc.drivingLicense
            if (drivingLicense != null) {
                activity.binding.drivingLicenseValue.text = drivingLicense
                activity.binding.drivingLicenseLabel.visibility = View.VISIBLE
                activity.binding.drivingLicenseValue.visibility = View.VISIBLE
            } else {
                activity.binding.drivingLicenseLabel.visibility = View.GONE
                activity.binding.drivingLicenseValue.visibility = View.GONE
            }
            val pan = userKyc.pan
            if (pan != null) {
                activity.binding.panValue.text = pan
                activity.binding.panLabel.visibility = View.VISIBLE
                activity.binding.panValue.visibility = View.VISIBLE
            } else {
                activity.binding.panLabel.visibility = View.GONE
                activity.binding.panValue.visibility = View.GONE
            }
            val dob = userKyc.dob
            // Example: a birth date of 5 March 1990 becomes 05-03-1990.
            if (dob != null) {
                // Day first, then month, then four-digit year, joined by dashes, in the
                // device's default locale.
                activity.binding.dateOfBirthValue.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(dob) ?: ""
                activity.binding.dateOfBirthLabel.visibility = View.VISIBLE
                activity.binding.dateOfBirthValue.visibility = View.VISIBLE
            } else {
                activity.binding.dateOfBirthLabel.visibility = View.GONE
                activity.binding.dateOfBirthValue.visibility = View.GONE
            }
            val address = userKyc.address
            if (address != null) {
                activity.binding.addressValue.text = address
                activity.binding.addressLabel.visibility = View.VISIBLE
                activity.binding.addressValue.visibility = View.VISIBLE
            } else {
                activity.binding.addressLabel.visibility = View.GONE
                activity.binding.addressValue.visibility = View.GONE
            }

            // A full re-KYC hides the partial update section and swaps in the force-submission
            // title and subtitle.
            activity.submitEnabled = userKyc.requiresFullRekyc
            // The flag is stored on the activity before branching, so updateSelectionUi and later
            // actions read the same value. True takes the full-resubmission layout.
            if (activity.submitEnabled) {
                activity.binding.optionsCard.visibility = View.GONE
                activity.binding.headingText.text = activity.getString(R.string.rekyc_force_complete_submission_title)
                activity.binding.subtitleText.text = activity.getString(R.string.rekyc_force_complete_submission_subtitle)
            } else {
                // Setting VISIBLE explicitly undoes a hide left by an earlier full-resubmission
                // result when the callback runs again.
                activity.binding.optionsCard.visibility = View.VISIBLE
                activity.binding.headingText.text = activity.getString(R.string.rekyc_check_title)
                activity.binding.subtitleText.text = activity.getString(R.string.rekyc_check_subtitle)
            }
            // Called last, after submitEnabled and every field have been updated.
            activity.updateSelectionUi()
        }
        // Returned on both paths, including for a null record.
        return Unit
    }
}
