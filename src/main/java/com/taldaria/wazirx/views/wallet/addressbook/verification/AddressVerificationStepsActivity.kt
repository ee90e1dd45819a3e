/*
 * Walks a user through verifying one saved address-book entry: it loads the entry by the id in its
 * intent, shows its status, address, network and memo read-only, and collects a destination, a
 * consent file or selfie, and a consent video before submitting. onCreate connects each step's
 * view to an activity-result launcher, to the older startActivityForResult path or to a
 * StepsClickHandler, and the returned provider and Uris are kept in this activity's fields.
 * fetchAddress is the only path that reads the address. It runs once at start, where it may open
 * the landing screen, and again whenever showSuccessMessage(message, onDismiss) runs, so the
 * status stays current.
 */
package com.taldaria.wazirx.views.wallet.addressbook.verification

import androidx.activity.result.contract.ActivityResultContracts

import unnamed.AddressBookApi
import unnamed.AddressVerificationConfigReceiver
import unnamed.GsonUtils
import unnamed.StepsClickHandler
import unnamed.WalletRepository

import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.models.WalletProvider
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage

import java.util.ArrayList

import unnamed.AddressVerificationPresenter
import unnamed.AddressVerificationStepsBinding
import unnamed.AddressVerificationView
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.IconResources
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator

/**
 * Serves as both the Activity and its own AddressVerificationView, since getViewInterface returns
 * this instance as the BaseView.
 */
class AddressVerificationStepsActivity : BaseActivity(), AddressVerificationView {
    /**
     * Written by step one's result and overwritten by showAddress on every address read, so a
     * later read replaces a picked provider with the one stored on the address.
     */
    var selectedProvider: WalletProvider? = null
    /**
     * Two paths write this: step two's consent-file string and the selfie screen's result Uri, and
     * whichever returns last is kept. A non-null value here makes back ask for confirmation.
     */
    var selfieUri: Uri? = null
    /**
     * When this and selfieUri are both null, back leaves without a prompt.
     */
    var documentUri: Uri? = null
    /**
     * Assigned only in getView, so it cannot be used until that has run.
     */
    lateinit var binding: AddressVerificationStepsBinding
    /**
     * Starts as a default-constructed config, not null.
     */
    var verificationConfig: AddressBookVerificationConfig = AddressBookVerificationConfig()
    /**
     * Comes from the param_address_id extra and is 0 when the extra is absent; that 0 is still
     * passed to both fetches and to the presenter.
     */
    var addressId: Long = 0
    /**
     * Set only in the fetchAddress callback, so any reader must check isInitialized first, as
     * showBackConfirmation does.
     */
    lateinit var addressBook: AddressBook

    /**
     * These launchers are registered as property initializers because registerForActivityResult
     * must be called before the activity is started. Step one keeps the destination picked, step
     * two the consent file it returns; the landing's result is discarded.
     */
    val stepLauncherOne = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("UNCHECKED_CAST")
        if (result.resultCode == RESULT_OK) result.data?.getStringExtra("param_selected_provider")?.let { selectedProvider = WalletProvider.init(GsonUtils.fromJsonMap(it) as Map<String?, Any>?) }
    }

    /**
     * Uri.parse turns the returned consent-file string into selfieUri; a cancel or a missing extra
     * keeps the previous value.
     */
    val stepLauncherTwo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) result.data?.getStringExtra("param_consent_file")?.let { selfieUri = Uri.parse(it) }
    }

    val stepLauncherThree = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    // Asks before leaving once a selfie or document has been picked
    fun showBackConfirmation() {

        // addressBook is lateinit and only set by the fetchAddressBook callback in onCreate, so
        // it is checked first, as that callback may not have run yet. With missing info, leaving
        // needs no confirmation.
        if (::addressBook.isInitialized && addressBook.hasMissingInfo()) {
            // Leaves with a cancelled result and no prompt.
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // Nothing has been picked yet, so there is nothing to lose and the screen closes at once
        // with RESULT_CANCELED.
        if (selfieUri == null && documentUri == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        val action = ShowPopupAction("Popup")
        action.title = getString(R.string.address_verification_back_confirmation)
        action.message = getString(R.string.address_verification_back_message)
        action.image = PopupImage.initS3Image(64, 64, "verification_logo",
                IconResources.png)

        val buttons = ArrayList<ShowPopupAction.PopupButton>()

        // NO BUTTON
        buttons.add(ShowPopupAction.PopupButton(getString(R.string.no),
                ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                null))

        // YES BUTTON
        val buttonYes = ShowPopupAction.PopupButton(getString(R.string.yes),
                ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                null)
        // Only Yes closes the screen, and it sets no result of its own before finishing; No is
        // given no listener.
        buttonYes.onClickListener = View.OnClickListener {
            finish()
        }
        buttons.add(buttonYes)

        action.buttons = buttons
        // Shows the popup with this activity as context, and the screen stays open until Yes is
        // pressed.
        action.trigger(this, null)
    }

    /**
     * Every system back press goes through the confirmation path instead of finishing directly.
     */
    override fun onBackPressed() {
        showBackConfirmation()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so addressId is already set if the base class builds the
        // presenter there, because createPresenter uses it.
        addressId = intent.getLongExtra("param_address_id", 0L)
        super.onCreate(savedInstanceState)

        // The picked destination comes back through stepLauncherOne into selectedProvider.
        binding.stepOneHyperLink.setOnClickListener {
            stepLauncherOne.launch(Intent(this, AddressVerificationDestinationActivity::class.java))
        }
        binding.stepTwoHyperLink.setOnClickListener(StepsClickHandler(this, StepsClickHandler.ACTION_CAPTURE_CONSENT_NEXT))

        binding.btnSubmit.setOnTouchListener(PressScaleTouchListener())

        (binding.statusBadge.badgeLayout as ConstraintLayout).setVisibility(View.GONE)
        // Submit starts visible and the status badge starts hidden.
        binding.btnSubmit.setVisibility(View.VISIBLE)

        // The address fields are shown read-only
        binding.addressTo.setMovementMethod(null)
        binding.addressTo.setKeyListener(null)
        binding.networkName.setMovementMethod(null)
        binding.networkName.setKeyListener(null)
        binding.tagNumber.setMovementMethod(null)
        binding.tagNumber.setKeyListener(null)

        // Three views open the same selfie screen with the same request code, so all of their
        // results reach onActivityResult the same way.
        binding.btnTakeSelfie.setOnClickListener {
            val intent = Intent(this, SelfieUploadActivity::class.java)
            startActivityForResult(intent, SelfieUploadActivity.SELFIE_REQ_CODE)
        }

        binding.layoutSelfieDocument.setOnClickListener {
            val intent = Intent(this, SelfieUploadActivity::class.java)
            startActivityForResult(intent, SelfieUploadActivity.SELFIE_REQ_CODE)
        }

        binding.imgSelfieDocument.setOnClickListener {
            val intent = Intent(this, SelfieUploadActivity::class.java)
            startActivityForResult(intent, SelfieUploadActivity.SELFIE_REQ_CODE)
        }

        // The consent video is recorded on the teleprompter screen and comes back as documentUri.
        binding.btnDocument.setOnClickListener(StepsClickHandler(this, StepsClickHandler.ACTION_CAPTURE_VIDEO_START))

        // Submit checks the steps, asks for confirmation and uploads the consent form and video.
        binding.btnSubmit.setOnClickListener(StepsClickHandler(this, StepsClickHandler.ACTION_SUBMIT))

        // Starts the address read and the config fetch together; neither waits for the other.
        fetchAddress(true)
        WalletRepository.getInstance().fetchVerificationConfigs(addressId, AddressVerificationConfigReceiver(this))
    }

    /** Reads the address; [landing]: the first read, as the screen loads, which may open the landing. */
    private fun fetchAddress(landing: Boolean) {
        // The callback stores the result first, so later isInitialized checks pass, and then fills
        // the views.
        AddressBookApi().fetchAddressBook(addressId) { result ->
            addressBook = result
            showAddress(result)
            // With withdrawal verification required, the landing opens first unless its "don't show again" is stored
            if (landing && !result.hasMissingInfo() && ServiceLocator.getInstance().isWithdrawVerificationRequired() && !AppStorageHelper.getSkipAddressVerificationPopup()) {
                // For example, landing true, no missing info, verification required and the skip
                // flag false opens the landing. If any one of these fails, or if this is a refresh
                // with landing false, it is skipped.
                stepLauncherThree.launch(Intent(this, AddressVerificationLandingActivity::class.java))
            }
        }
    }

    /** A success (the upload's, the destination's) changes the address: it is read again, so the screen shows its new status. */
    override fun showSuccessMessage(message: String?, onDismiss: DialogInterface.OnDismissListener?) {
        // Runs the base behaviour first and then a fresh read with landing false, so a refresh
        // never reopens the landing.
        super.showSuccessMessage(message, onDismiss)
        fetchAddress(false)
    }

    /** The address being verified, read only: its status, address, network and memo (the memo row only when it has one). */
    private fun showAddress(address: AddressBook) {
        binding.verificationStatusLabel.text = address.statusTitle()
        binding.addressTo.text = address.address
        binding.networkName.text = address.network.name
        binding.tagNumber.text = address.memo
        // A null memo and an empty memo both hide the notice.
        binding.memoNoticeBlock.visibility = if (address.memo.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Replaces any provider that step one returned with the one stored on the address.
        selectedProvider = address.provider
    }

    /** The selfie comes back from its capture screen as a file Uri. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or another request code leaves selfieUri unchanged, while an OK
        // result with no data sets it to null.
        if (resultCode == RESULT_OK && requestCode == SelfieUploadActivity.SELFIE_REQ_CODE) selfieUri = data?.data
    }

    public override fun createPresenter(savedInstanceState: Bundle?): BasePresenter {
        // Built from addressId, which onCreate reads from the intent before super.onCreate.
        return AddressVerificationPresenter(addressId)
    }

    public override fun getView(): View {
        // Inflates and sets the layout in one call and stores the binding that the rest of the
        // class reads.
        binding = DataBindingUtil.setContentView<AddressVerificationStepsBinding>(this, R.layout.activity_address_verification_steps)
        return binding.root
    }

    public override fun getRootView(): View {
        return binding.rootLayout
    }

    public override fun getViewInterface(): BaseView {
        return this
    }

    public override fun getLayoutResourceId(): Int {
        return -1
    }

    public override fun twoFACompleted(status: Boolean, errorMessage: String?) {
        super.twoFACompleted(status, errorMessage)
        // On success the trailing lambda becomes the dismiss listener, so the two-argument
        // override above runs and re-reads the address, and the screen finishes once the message
        // is dismissed. A failure does nothing beyond the base handling.
        if (status) {
            showSuccessMessage(getString(R.string.address_destination_updated)) { finish() }
        }
    }

    fun buildHintColorStateList(): ColorStateList {
        // The empty state set matches any state, and ColorStateList uses the first entry that
        // matches, so the empty set must stay after the focused entry.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf()
        )

        // Both entries resolve the same tertiary text colour, so focus does not change the hint
        // colour.
        val colors = intArrayOf(
                ThemeUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0),
                ThemeUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0)
        )

        return ColorStateList(states, colors)
    }

    fun setStepProgress(progress: Int) {
        // The animated setProgress overload exists from API 24 (N); older versions jump straight
        // to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (binding.statusBadge.progressBar as ProgressBar).setProgress(progress, true)
        } else {
            (binding.statusBadge.progressBar as ProgressBar).setProgress(progress)
        }
    }

    public override fun updateAppearance() {
        // Colours are resolved from the current theme on every call, so calling this again after a
        // theme change restyles the screen.
        super.updateAppearance()
        binding.headingVerificationSteps.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.stepOneHyperLink.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))

        binding.verificationStatusLabel.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
        binding.verificationInfoTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
        binding.verificationInfoMessage.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.warning_text_onMuted))
        binding.labelAddressTo.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.addressTo.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.addressToHint.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_primary))
        binding.addressToNote.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.networkNameLabel.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.networkName.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.networkNameHint.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_primary))
        binding.networkNameNote.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.labelTagNumber.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.tagNumber.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.tagNumberHint.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.success_text_primary))
        binding.tagNumberNote.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.btnSubmit.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_alt_text_onPrimary))

        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))

        binding.addressRow.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.rlStep1.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))

        // applyBackgroundColor takes the attribute itself, whereas the lines above resolve each
        // attribute to a colour first.
        BackgroundStyler.applyBackgroundColor(binding.verificationInfoBlock, R.attr.warning_bg_muted)
        BackgroundStyler.applyBackgroundColor(binding.btnSubmit, R.attr.brand_alt_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.memoNoticeBlock, R.attr.main_bg_surface)

        BackgroundStyler.applyBackgroundColor(binding.containerSelfie, R.attr.main_bg_tertiary)
        BackgroundStyler.applyBackgroundColor(binding.containerDocument, R.attr.main_bg_tertiary)
        BackgroundStyler.applyBackgroundColor(binding.containerHints, R.attr.main_bg_tertiary)

        binding.headingVerificationSteps.setTextAppearance(R.style.heading_5_bold)
        binding.verificationInfoTitle.setTextAppearance(R.style.small_bold)
        binding.verificationInfoMessage.setTextAppearance(R.style.small_regular)
        binding.labelAddressTo.setTextAppearance(R.style.small_semi_bold)
        binding.addressTo.setTextAppearance(R.style.large_regular)

        binding.networkNameLabel.setTextAppearance(R.style.small_semi_bold)
        binding.networkName.setTextAppearance(R.style.large_regular)

        binding.labelTagNumber.setTextAppearance(R.style.small_semi_bold)
        binding.tagNumber.setTextAppearance(R.style.large_regular)

        binding.btnSubmit.setTextAppearance(R.style.large_bold)

        // Builds a fresh ColorStateList for each of the three read-only fields.
        binding.addressTo.setHintTextColor(buildHintColorStateList())
        binding.networkName.setHintTextColor(buildHintColorStateList())
        binding.tagNumber.setHintTextColor(buildHintColorStateList())
    }
}
