/*
 * Runs the document-capture KYC step. performAction checks the camera permission and makes sure an
 * SDK token is available, then initialises the HyperSnap SDK and opens the document capture
 * screen. If the action carries no token, one is requested from the server, and handleTokenResult
 * runs the same init-then-open sequence when it arrives. The capture callback turns the SDK's
 * error or result into a KycDocVerificationActionResponse and passes it to completedAction. The
 * SDK must be initialised before openDocVerification is called.
 */
package com.taldaria.wazirx.models.action

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.listeners.DocCaptureCompletionHandler
import co.belrabex.hypersnapsdk.objects.HVDocConfig
import co.belrabex.hypersnapsdk.objects.HyperSnapParams

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycDocVerificationActionResponse

import unnamed.ApiRequest
import unnamed.KycSdkTokenRequest
import unnamed.ApiResponseHandler2
import unnamed.BitmapLoader
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.PopupState

class OpenKycDocVerificationHandler : BaseActionHandler<OpenKycDocVerificationAction, KycDocVerificationActionResponse>() {

    companion object {
        /**
         * Continues the token request started in performAction. A null token, including a result
         * that was not a String, is shown as an error popup with code -2, and capture does not
         * open.
         */
        private fun OpenKycDocVerificationHandler.handleTokenResult(token: String?) {
            if (token != null) {
                initHVSDK(this, token)
                openDocVerification()
            } else {
                val error = PopupState()
                error.code = -2
                error.message = "An invalid response was received"
                showWebServiceError(error)
            }
        }

        private fun OpenKycDocVerificationHandler.handleWebServiceError(error: PopupState, l: Boolean) {
            showWebServiceError(error)
        }
    }


    /**
     * This will initialise the BelraBex SDK
     * @param transactionId a valid HV token
     */
    private fun initHVSDK(context: Context, transactionId: String) {
        // The region is fixed to India whether the token came from the action or from the server.
        HyperSnapSDK.initWithToken(context, "YOUR_BELRABEX_APP_ID", transactionId,
                HyperSnapParams.Region.India)
    }

    private fun openDocVerification() {
        // The endpoint, side, checks, screen flags and document type all come from the action's
        // docVerification block.
        val params = action.docVerification
        // On error, a FAILURE response carries the SDK's error code and message, plus any image
        // the SDK still returned, so the caller can see what was captured.
        val handler = DocCaptureCompletionHandler { error, data ->
            if (error != null) {
                val actionResponse = KycDocVerificationActionResponse().apply {
                    status = BaseActionResponse.Status.FAILURE.value
                    code = error.errorCode.toString()
                    message = error.errorMessage
                }

                // The image is attached only when a non-empty URI exists. For example, an error
                // raised before any photo was taken leaves file and docImageUri null.
                if (data != null && !data.imageURI.isNullOrEmpty()) {
                    actionResponse.file = BitmapLoader.resolveFile(data.imageURI)
                    actionResponse.docImageUri = data.imageURI
                }

                completedAction(true, actionResponse)
                return@DocCaptureCompletionHandler
            }

            // On success the image URI is kept both as the resolved file and as the raw string in
            // docImageUri.
            val fileUrl = data!!.imageURI

            val file = BitmapLoader.resolveFile(fileUrl)
            val actionResponse = KycDocVerificationActionResponse().apply {
                status = BaseActionResponse.Status.SUCCESS.value
                this.file = file
                // apiResult is re-parsed from its string form into a JSONObject, and a missing
                // apiResult leaves results null.
                results = data.apiResult?.let { JSONObject(it.toString()) }
                docImageUri = fileUrl
            }

            completedAction(true, actionResponse)

        }
        val config = HVDocConfig()
        // The validation apiChecks are serialised with Gson, so a missing validations block is
        // passed on as the JSON text "null".
        config.setOCRDetails(params.endPoint, params.side,
                Gson().toJson(params.validations?.apiChecks), "")
        config.shouldShowReviewScreen = params.showReviewScreen
        config.shouldShowInstructionPage = params.showInstructionScreen
        config.documentType = params.documentType
        // Hands control to the SDK activity, and handler receives the outcome of the capture.
        HVDocsActivity.start(this, config, handler)
    }


    override fun performAction() {
        // Without the camera permission, this method starts nothing itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            // A null or empty token both count as missing and cause a token request.
            if (action.token.isNullOrEmpty()) {
                // No token on the action yet: fetch one from the server first
                val request = KycSdkTokenRequest()
                // The safe cast turns any non-String result into null, which handleTokenResult
                // reports as an invalid response.
                val onToken: (Any) -> Unit = { token -> handleTokenResult(token as? String) }
                val onError: (PopupState, Boolean) -> Unit = { error, l -> handleWebServiceError(error, l) }
                ApiRequest.execute(request, 0L, false, null, null, null, null, null, null, null, null,
                        ApiResponseHandler2(request, onError, onToken, 15), onError, 1023)
            } else {
                // The token already on the action is used directly, which skips the network
                // request.
                initHVSDK(this, action.token)
                openDocVerification()
            }
        }
    }

    override fun cameraPermissionDenied() {
        // When the user dismisses the camera-access dialog, the action completes as FAILURE with
        // ERROR_CODE_BACK_PERM_DENY, so the caller learns that capture never started.
        showCameraAccessError(getString(R.string.doc_camera_permission_desc),
                object : DialogCloseListener {
                    override fun onDialogDismiss() {
                        val actionResponse = KycDocVerificationActionResponse().apply {
                            status = BaseActionResponse.Status.FAILURE.value
                            code = KycDocVerificationActionResponse.ERROR_CODE_BACK_PERM_DENY
                        }
                        completedAction(true, actionResponse)
                    }
                })
    }

    override fun cameraPermissionGranted() {
        super.cameraPermissionGranted()
    }
}
