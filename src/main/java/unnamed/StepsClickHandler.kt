/*
 * Handles clicks on the address verification steps screen, choosing the behavior by the action id
 * each instance is built with. Cancel, back and the info popups act on the activity directly. The
 * capture actions build intents or a teleprompter action from the address book and verification
 * config. The default branch checks the destination, then the consent, then the video. Once all
 * are present it shows a confirmation popup whose confirm button gets a new handler with
 * ACTION_CONFIRM_SUBMIT. That branch shows the loading layout and uploads both captured files in
 * one multipart request.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenVideoTeleprompterAction
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody

class StepsClickHandler(
    val activity: AddressVerificationStepsActivity,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Every click reads the activity's current state, so the same handler can behave differently
     * on later clicks.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            ACTION_CANCEL -> {
                // Reports RESULT_CANCELED to whatever launched this screen before closing it.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }

            ACTION_CONFIRM_SUBMIT -> {
                // If either captured file is missing, nothing is sent and the click is silently
                // ignored.
                val selfieUri = activity.selfieUri ?: return
                val documentUri = activity.documentUri ?: return
                // A missing consent config sends an empty consent text rather than stopping the
                // upload.
                val consentFormText = activity.verificationConfig.consent?.text ?: ""

                // With no presenter the whole upload is skipped.
                val presenter = activity.presenter as AddressVerificationPresenter?
                if (presenter != null) {
                    val stepsView = presenter.getView() as AddressVerificationView?
                    if (stepsView != null) {
                        // The view is cast back to the steps activity so the full-screen loading
                        // layout can be shown and the inline submit spinner hidden while the
                        // upload runs.
                        val stepsActivity = stepsView as AddressVerificationStepsActivity
                        (stepsActivity.binding.loadingLayout.container as ConstraintLayout).visibility = View.VISIBLE
                        stepsActivity.binding.submitProgress.clearAnimation()
                        stepsActivity.binding.submitProgress.visibility = View.GONE
                    }
                    // Keeps the screen on so the device does not sleep during a long upload.
                    val baseView: BaseView? = presenter.getView() as AddressVerificationView?
                    baseView?.setKeepScreenOn(true)
                    val addressBookId = presenter.addressId
                    // One DocCallback instance backs both the success and failure wrappers, so the
                    // presenter sees either outcome through the same object.
                    val uploadCallback = DocCallback(presenter, 5)
                    // Two mutable int holders go to the shared progress listener, letting it keep
                    // state across callbacks from both request bodies.
                    val formProgress = Ref.IntRef()
                    val videoProgress = Ref.IntRef()
                    val client = ApiServiceClient()
                    val onSuccess = VerificationResultCallback(uploadCallback)
                    val onFailure = VerificationResultCallback(uploadCallback)
                    val progressListener = AddressUploadProgressListener(formProgress, videoProgress, activity)
                    // The address book id is appended to the endpoint path, so each address gets
                    // its own verification URL.
                    val url = "https://api.exchange.example/api/v3/wallet_address_verification/" + addressBookId
                    // The URI's path is used as a local file path, and a URI without a path throws
                    // here.
                    val consentFile = File(selfieUri.path!!)
                    // Both bodies report to the same progress listener. The leading 0 here and 1
                    // for the video body are the only arguments that tell them apart.
                    val consentBody = ProgressRequestBody(0, consentFile, "multipart/form-data", progressListener)
                    // The selfie file goes under the form field consentForm and the document file
                    // under consentVideo, each with its own file name.
                    val consentPart = MultipartBody.Part.createFormData("consentForm", consentFile.name, consentBody)
                    val videoFile = File(documentUri.path!!)
                    val videoBody = ProgressRequestBody(1, videoFile, "multipart/form-data", progressListener)
                    val videoPart = MultipartBody.Part.createFormData("consentVideo", videoFile.name, videoBody)
                    // The consent text travels as a plain parameter map alongside the two file
                    // parts.
                    val params = hashMapOf("verificationConsent" to consentFormText)
                    // The call is enqueued, so onClick returns before the upload completes and the
                    // outcome arrives only through the callbacks.
                    client.service.upload(url, consentPart, videoPart, params)
                        .enqueue(ApiResponseCallback(url, onSuccess, onFailure))
                }
            }

            ACTION_BACK -> {
                // Back asks for confirmation instead of leaving the screen at once.
                activity.showBackConfirmation()
            }

            ACTION_OPEN_PROCESS -> {
                // Builds an informational popup with a 64 by 64 remote image, a title and message
                // from string resources, and a single Done button that has no click listener.
                val image = PopupImage.initS3Image(64, 64, "verification_logo", IconResources.png)
                val action = ShowPopupAction("Popup")
                val context: Context = activity
                action.title = context.getString(R.string.address_verification_landing_title)
                action.message = context.getString(R.string.address_verification_landing_message_1)
                action.image = image
                val buttonList = ArrayList<ShowPopupAction.PopupButton>()
                buttonList.add(
                    ShowPopupAction.PopupButton(
                        Objects.requireNonNull(context.getString(R.string.done)),
                        ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                        null
                    )
                )
                action.buttons = buttonList
                action.trigger(context, null)
            }

            ACTION_SHOW_WITHDRAW_NOTE -> {
                // The tooltip anchors to the note label. If the binding has no such view, the
                // balloon is built but never shown.
                val balloon: TextViewPlus? = activity.binding.labelNote
                val message = activity.getString(R.string.wallet_withdrawal_label_destination_note)
                val builder = Balloon.Builder(activity)
                builder.setArrowOrientation(ArrowOrientation.BOTTOM)
                builder.setArrowSize(10)
                builder.setTextSize(12f)
                // 0.17 is a ratio along the balloon's edge, so the arrow sits near its start.
                // ALIGN_ANCHOR lets the library place the arrow relative to the anchor instead.
                builder.setArrowPosition(0.17f)
                builder.setCornerRadius(4f)
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                builder.setWidth(BalloonSizeSpec.WRAP)
                // The padding is 10 on every side; margins stay the builder's own.
                builder.setPadding(10)
                builder.setTextGravity(Gravity.CENTER)
                // The tooltip closes on any touch outside it or on a tap on it.
                builder.setDismissWhenTouchOutside(true)
                builder.setDismissWhenClicked(true)
                builder.setIsVisibleArrow(true)
                builder.setText(message)
                val animation = BalloonAnimation.OVERSHOOT
                builder.setBalloonAnimation(animation)
                if (animation == BalloonAnimation.CIRCULAR) {
                    builder.setFocusable(false)
                }
                val theme: Resources.Theme = activity.theme
                // Text and background colors come from the main_text_primary and main_bg_tertiary
                // theme attributes, so the tooltip follows the current theme.
                builder.setTextColor(CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.main_text_primary),
                    0,
                    0
                ))
                builder.setBackgroundColor(CommonUtils2.getThemeColor(
                    activity.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(R.attr.main_bg_tertiary),
                    0,
                    0
                ))
                val tooltip = builder.build()
                if (balloon != null) {
                    // showAlignTop places the balloon above the anchor, which matches the arrow
                    // pointing down from its bottom.
                    tooltip.showAlignTop(balloon)
                }
            }

            ACTION_CAPTURE_CONSENT_START -> {
                // Opens the destination picker for a result through stepLauncherOne. The current
                // provider id is added as an extra only when a provider is already selected.
                val withdrawalDestinationActivity = Intent(
                    activity,
                    AddressVerificationDestinationActivity::class.java
                ).apply {
                    val provider = activity.selectedProvider
                    if (provider != null) {
                        putExtra(
                            "param_destination",
                            provider.id
                        )
                    }
                }
                activity.stepLauncherOne.launch(withdrawalDestinationActivity)
            }

            ACTION_CAPTURE_CONSENT_NEXT -> {
                // The consent text needs a destination name. Without one the user sees the
                // missing-destination error and no screen opens.
                val destination = activity.addressBook.provider?.name
                val destinationAddress = activity.addressBook.address
                val consentFormText = if (destination != null) {
                    // The template is filled from the address, its memo and the provider name.
                    activity.verificationConfig.consentForm.getTemplateText(
                        destinationAddress,
                        activity.addressBook.memo,
                        destination
                    )
                } else {
                    activity.showValidationError(
                        activity.getString(R.string.address_verification_missing_destination)
                    )
                    return
                }

                val showCapturePageIntent = Intent(
                    activity,
                    AddressVerificationConsentActivity::class.java
                ).apply {
                    // The consent screen receives the address id and the filled template, and its
                    // result returns through stepLauncherTwo.
                    putExtra("param_address_id", activity.addressId)
                    putExtra("param_consent_template", consentFormText)
                }
                activity.stepLauncherTwo.launch(showCapturePageIntent)
            }

            ACTION_CAPTURE_VIDEO_START -> {
                val destination = activity.addressBook.provider?.name
                val destinationAddress = activity.addressBook.address
                // The same destination check as the consent step applies, because the teleprompter
                // script is filled from the same three fields.
                val teleprompterMessage = if (destination != null) {
                    activity.verificationConfig.selfieVideo.getSelfieText(
                        destinationAddress,
                        activity.addressBook.memo,
                       destination
                    )
                } else {
                    activity.showValidationError(
                        activity.getString(R.string.address_verification_missing_destination)
                    )
                    return
                }

                // The filled script is handed to the teleprompter action, and
                // TeleprompterCallback, bound to the activity, receives its outcome.
                OpenVideoTeleprompterAction(
                    true,
                    teleprompterMessage
                ).trigger(
                    activity,
                    TeleprompterCallback(activity)
                )
            }

            else -> {
                // Validation runs in a fixed order: address info, then consent, then video. It
                // stops at the first gap and shakes only that section.
                if (activity.addressBook.hasMissingInfo()) {
                    val provider = activity.selectedProvider
                    // Missing info with no selected provider is reported as a missing destination.
                    if (provider == null) {
                        activity.showValidationError(
                            activity.getString(R.string.address_verification_missing_destination)
                        )
                        activity.errorShake(activity.binding.groupDestinationStatus)
                    } else {
                        // With a provider selected, the missing info is completed by posting the
                        // address book id and the provider's id and type to the update-init
                        // endpoint. Separate AddressBookUpdateHandler instances on the same
                        // presenter take the success and failure outcomes.
                        val presenter = activity.presenter as AddressVerificationPresenter?
                        if (presenter != null) {
                            val client = ApiServiceClient()
                            val addressBookId = presenter.addressId
                            val providerId = provider.id
                            val providerType = provider.type
                            val onSuccess = AddressBookUpdateHandler(presenter)
                            val onFailure = AddressBookUpdateHandler(presenter)
                            val params = HashMap<String, Any?>()
                            params["id"] = addressBookId
                            params["providerId"] = providerId
                            params["providerType"] = providerType
                            client.service.post(
                                "https://api.exchange.example/api/v3/crypto_withdraw_address_books/update/init",
                                params
                            ).enqueue(
                                ApiResponseCallback(
                                    "https://api.exchange.example/api/v3/crypto_withdraw_address_books/update/init",
                                    onSuccess,
                                    onFailure
                                )
                            )
                        }
                    }
                } else if (activity.selfieUri == null) {
                    activity.showValidationError(
                        activity.getString(R.string.address_verification_missing_consent)
                    )
                    // The shake targets the consent group so the user sees which step is
                    // incomplete; the video branch below does the same for its group.
                    activity.errorShake(activity.binding.groupConsent)
                } else if (activity.documentUri == null) {
                    activity.showValidationError(
                        activity.getString(R.string.address_verification_missing_video)
                    )
                    activity.errorShake(activity.binding.groupVideo)
                } else {
                    // Even with all three pieces present, submission needs explicit confirmation.
                    // The confirm button carries a new handler with ACTION_CONFIRM_SUBMIT, which
                    // runs the upload branch.
                    ShowPopupAction("Popup").apply {
                        this.title = activity.getString(R.string.confirmation_submission)
                        this.message = activity.getString(R.string.confirmation_submission_msg)
                        this.image = (
                            PopupImage.initS3Image(
                                64,
                                64,
                                "popup_confirm",
                                IconResources.png
                            )
                        )
                        val buttonList = ArrayList<ShowPopupAction.PopupButton>()
                        // The cancel button has the CANCEL style and no listener, so declining
                        // starts no upload.
                        buttonList.add(
                            ShowPopupAction.PopupButton(
                                Objects.requireNonNull(activity.getString(R.string.cancel)),
                                ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                                null
                            )
                        )
                        buttonList.add(
                            ShowPopupAction.PopupButton(
                                Objects.requireNonNull(activity.getString(R.string.i_confirmation)),
                                ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                                null
                            ).apply {
                                onClickListener = (
                                    StepsClickHandler(
                                        activity,
                                        ACTION_CONFIRM_SUBMIT
                                    )
                                )
                            }
                        )
                        buttons = buttonList
                    }.trigger(activity, null)
                }
            }
        }
    }

    /**
     * Values must stay distinct because onClick dispatches on them, and any other value falls to
     * the default branch. ACTION_CONFIRM_SUBMIT and the consent and video steps the steps screen
     * wires are visible outside this class.
     */
    companion object {
        private const val ACTION_CANCEL = 0
        const val ACTION_CONFIRM_SUBMIT = 1
        private const val ACTION_BACK = 2
        private const val ACTION_OPEN_PROCESS = 3

        private const val ACTION_SHOW_WITHDRAW_NOTE = 4
        private const val ACTION_CAPTURE_CONSENT_START = 5
        const val ACTION_CAPTURE_CONSENT_NEXT = 6
        const val ACTION_CAPTURE_VIDEO_START = 7

        /** The steps screen's Submit: any id not above, the default branch. */
        const val ACTION_SUBMIT = 8
    }
}
