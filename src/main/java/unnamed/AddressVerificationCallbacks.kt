/*
 * Receives the reply to a request for one address book entry and rebuilds the verification steps
 * screen from it. On success the JSON text is parsed into an AddressBook, the progress view is
 * hidden, and the entry is stored on AddressVerificationStepsActivity. The screen then shows
 * either a form for missing details or the verification state, with one look for each
 * VerificationStatus. On failure the progress view is hidden and the error title is shown as a
 * failure message. The presenter is read from owner.payload each time, so a callback that arrives
 * after the view is gone changes nothing on screen.
 */
package unnamed

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationLandingActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

/**
 * The same object serves as both DeleteAddressCallback and WebServiceCallback; all of its state
 * comes from the owner passed in.
 */
class AddressVerificationCallbacks(val owner: MultiRoleDispatcher) : DeleteAddressCallback, WebServiceCallback {

    override fun onSuccess(response: Any?) {
        // The response must be a String; any other type throws here.
        val json = response as String
        val addressMap = GsonUtils.fromJsonMap(json)
        // If the JSON does not parse into a map, the method returns before anything on screen
        // changes, including the progress view.
        val addressBook = addressMap?.let { AddressBook.init(it) } ?: return
        val presenter = owner.payload as AddressVerificationPresenter
        (presenter.view as AddressVerificationStepsActivity?)?.hideProgressView()
        // The block runs only while the presenter still has a view, and that view must be an
        // AddressVerificationStepsActivity or the cast throws.
        presenter.view?.run {
            this as AddressVerificationStepsActivity
            // The entry is stored on the activity first, because the missing-info check just below
            // reads it back from there.
            this.addressBook = addressBook
            binding.walletAddressView.run {
                setReadOnlyMode(true)
                setWalletAddress(addressBook)
            }
            // Both status containers are hidden first, and each branch below turns back on only
            // what it needs.
            binding.rejectedContainer.visibility = View.GONE
            binding.statusContainer.visibility = View.GONE

            // An entry with missing details shows an edit form with a Save button, and both
            // verification sections are hidden.
            if (this.addressBook.hasMissingInfo()) { // Case for missing info
                binding.titleText.text = getString(R.string.address_details)
                binding.submitButton.setText(getString(R.string.save))
                binding.submitButton.visibility = View.VISIBLE

                binding.verificationInfoView.visibility = View.GONE
                binding.missingInfoView.visibility = View.VISIBLE

                binding.verificationHeader.visibility = View.GONE
                binding.verificationContent.visibility = View.GONE
            } else {
                if (UserSession.getInstance().isWithdrawVerificationRequired()) {
                    val appPref: String? = AppPreferenceStore.get("WazirX_Address_Verification_Popup_Skip")
                    // The intro popup is skipped only when the stored value reads as true,
                    // ignoring case. With "TRUE" it is skipped, but "yes", an empty string or no
                    // value all show it.
                    val showPopup = if (appPref != null && appPref.isNotEmpty()) !appPref.toBoolean() else true
                    if (showPopup) {
                        val intent = Intent(this, AddressVerificationLandingActivity::class.java)
                        // When the intro popup is launched, storage permission is not requested in
                        // this pass.
                        this.stepThreeLauncher.launch(intent)
                    } else if (!this.isStorageReadPermissionGranted()) {
                        this.requestStorageReadPermission()
                    }
                } else if (!this.isStorageReadPermissionGranted()) {
                    this.requestStorageReadPermission()
                }

                binding.titleText.text = getString(R.string.address_verification)
                binding.missingInfoView.setVisibility(android.view.View.GONE)

                binding.verificationHeader.setVisibility(android.view.View.VISIBLE)
                binding.verificationContent.setVisibility(android.view.View.VISIBLE)
                // The border width is one dp rounded to whole pixels. VERIFIED, VERIFYING and
                // REJECTED use success, warning and danger colours for that border, the background
                // and the text.
                when (addressBook.verificationStatus) {
                    AddressBook.VerificationStatus.VERIFIED -> {
                        binding.statusContainer.visibility = View.VISIBLE
                        binding.rejectedContainer.visibility = View.GONE
                        binding.uploadSection.visibility = View.GONE
                        binding.submitButton.visibility = View.GONE
                        binding.statusTitle.text = addressBook.statusTitle()
                        binding.statusMessage.text = addressBook.statusMessage()
                        binding.statusIcon.text = addressBook.statusIcon()
                        val attrs = R.attr.success_bg_muted to R.attr.success_bg_muted_border
                        // One dp rounded to whole pixels: a 440 dpi screen gives 3.
                        BackgroundStyler.applyBackgroundColors(binding.statusContainer, attrs.first, attrs.second, Math.round(resources.displayMetrics.density), -1)
                        binding.statusIcon.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_onMuted))
                        binding.statusTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_onMuted))
                        binding.statusMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_onMuted))
                    }
                    AddressBook.VerificationStatus.VERIFYING -> {
                        binding.statusContainer.visibility = View.VISIBLE
                        binding.rejectedContainer.visibility = View.GONE
                        binding.uploadSection.visibility = View.GONE
                        binding.submitButton.visibility = View.GONE
                        binding.statusTitle.text = addressBook.statusTitle()
                        binding.statusMessage.text = addressBook.statusMessage()
                        binding.statusIcon.text = addressBook.statusIcon()
                        val attrs = R.attr.warning_bg_muted to R.attr.warning_bg_muted_border
                        BackgroundStyler.applyBackgroundColors(binding.statusContainer, attrs.first, attrs.second, Math.round(resources.displayMetrics.density), -1)
                        binding.statusIcon.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
                        binding.statusTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
                        binding.statusMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
                    }
                    // An unverified entry shows no status box, only the upload section and a
                    // Submit button.
                    AddressBook.VerificationStatus.UNVERIFIED -> {
                        binding.statusContainer.visibility = View.GONE
                        binding.rejectedContainer.visibility = View.GONE
                        binding.uploadSection.visibility = View.VISIBLE
                        binding.submitButton.visibility = View.VISIBLE
                        binding.submitButton.setText(getString(R.string.submit))
                    }
                    // A rejected entry shows its reason in the separate rejected container and
                    // lets the user upload and submit again.
                    AddressBook.VerificationStatus.REJECTED -> {
                        binding.statusContainer.visibility = View.GONE
                        binding.rejectedContainer.visibility = View.VISIBLE
                        binding.uploadSection.visibility = View.VISIBLE
                        binding.submitButton.visibility = View.VISIBLE
                        binding.submitButton.setText(getString(R.string.submit))
                        binding.rejectedTitle.text = addressBook.statusTitle()
                        binding.rejectedMessage.text = addressBook.statusMessage()
                        binding.rejectedIcon.text = addressBook.statusIcon()
                        val attrs = R.attr.danger_bg_muted to R.attr.danger_bg_muted_border
                        BackgroundStyler.applyBackgroundColors(binding.rejectedContainer, attrs.first, attrs.second, Math.round(resources.displayMetrics.density), -1)
                        binding.rejectedIcon.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.danger_text_onMuted))
                        binding.rejectedTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.danger_text_onMuted))
                        binding.rejectedMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.danger_text_onMuted))
                    }
                    else -> {
                        // Any other status hides every status, upload and submit element, leaving
                        // only the header and content visible.
                        binding.statusContainer.visibility = View.GONE
                        binding.rejectedContainer.visibility = View.GONE
                        binding.uploadSection.visibility = View.GONE
                        binding.submitButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onFailure(popupState: PopupState) {
        val presenter = owner.payload as AddressVerificationPresenter
        (presenter.view as AddressVerificationStepsActivity?)?.hideProgressView()
        presenter.view?.run {
            this as AddressVerificationStepsActivity
            // Only the title of the failed PopupState is shown, as a FAILURE notification.
            this.showMessage(NotificationType.FAILURE, popupState.title, MessageAction2(true, this, 0))
        }
    }

}
