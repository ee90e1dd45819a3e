/*
 * Runs the face-capture KYC step in the same order as document capture: camera permission check,
 * token from the action or from the server, SDK initialisation, then the face capture screen.
 * Liveness checking is switched off, and the full image URL is requested. The selfie and any API
 * results come back through FaceCaptureCompletionHandler as a KycFaceVerificationActionResponse.
 * Both success and error end in completedAction.
 */
package com.taldaria.wazirx.models.action

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import co.belrabex.hypersnapsdk.HyperSnapSDK
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler
import co.belrabex.hypersnapsdk.objects.HVFaceConfig
import co.belrabex.hypersnapsdk.objects.HyperSnapParams

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.KycDocVerificationActionResponse
import com.taldaria.wazirx.models.KycFaceVerificationActionResponse

import org.json.JSONException
import org.json.JSONObject

import unnamed.ApiRequest
import unnamed.KycSdkTokenRequest
import unnamed.ApiResponseHandler2
import unnamed.BitmapLoader
import androidx.core.content.ContextCompat
import unnamed.PopupState

class OpenKycFaceVerificationHandler : BaseActionHandler<OpenKycFaceVerificationAction, KycFaceVerificationActionResponse>() {
    companion object {
        private fun OpenKycFaceVerificationHandler.handleWebServiceError(error: PopupState, l: Boolean) {
            showWebServiceError(error)
        }

        /**
         * Continues the server token request. A null or non-String result is shown as an error
         * popup with code -2 instead of starting capture.
         */
        private fun OpenKycFaceVerificationHandler.handleTokenResult(token: String?) {
            if (token != null) {
                initHVSDK(this, token)
                openFaceVerification()
            } else {
                val error = PopupState()
                error.code = -2
                error.message = "An invalid response was received"
                showWebServiceError(error)
            }
        }
    }



    /**
     * This will initialise the BelraBex SDK
     * @param transactionId a valid HV token
     */
    private fun initHVSDK(context: Context, transactionId: String) {
        // The region is fixed to India for both token paths.
        HyperSnapSDK.initWithToken(context, "YOUR_BELRABEX_APP_ID", transactionId,
                HyperSnapParams.Region.India)
    }

    private fun openFaceVerification() {
        val params = action.faceVerificationConfigs
        // On error, the response carries the SDK's code and message, and the selfie too when a
        // non-empty fullImageURI came back.
        val handler = FaceCaptureCompletionHandler { error, data ->
            if (error != null) {
                val actionResponse = KycFaceVerificationActionResponse().apply {
                    code = error.errorCode.toString()
                    status = BaseActionResponse.Status.FAILURE.value
                    message = error.errorMessage
                }

                if (data != null && !data.fullImageURI.isNullOrEmpty()) {
                    actionResponse.selfieImageUri = data.fullImageURI
                    actionResponse.file = BitmapLoader.resolveFile(data.fullImageURI)
                }

                completedAction(true, actionResponse)
                return@FaceCaptureCompletionHandler
            }

            // data is read with safe calls here, so a missing result leaves selfieImageUri and
            // results null instead of stopping the callback.
            val fileUrl = data?.fullImageURI
            val file = BitmapLoader.resolveFile(fileUrl)
            val actionResponse = KycFaceVerificationActionResponse().apply {
                status = BaseActionResponse.Status.SUCCESS.value
                this.file = file
                selfieImageUri = fileUrl
                results = data?.apiResult?.let { JSONObject(it.toString()) }
            }

            completedAction(true, actionResponse)
        }
        val config = HVFaceConfig()
        // Liveness mode NONE means the SDK is not asked for a liveness check.
        config.setLivenessMode(HVFaceConfig.LivenessMode.NONE)
        // Both callback paths read fullImageURI, which is why the full image URL is requested.
        config.shouldReturnFullImageUrl = true
        config.shouldShowInstructionPage = params.showInstructionScreen
        try {
            // apiChecks is converted with toString and then parsed. A missing validations block
            // gives the text "null", which JSONObject rejects. The exception is caught,
            // livenessAPIParameters stays unset, and capture still starts.
            config.livenessAPIParameters = JSONObject(params.validations?.apiChecks.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        HVFaceActivity.start(this, config, handler)
    }

    override fun cameraPermissionDenied() {
        // On dismissal, the action fails with the document response's permission-denied code, so
        // both KYC handlers report the same value.
        showCameraAccessError(getString(R.string.face_camera_permission_desc),
                object : DialogCloseListener {
                    override fun onDialogDismiss() {
                        val actionResponse = KycFaceVerificationActionResponse().apply {
                            code = KycDocVerificationActionResponse.ERROR_CODE_BACK_PERM_DENY
                            status = BaseActionResponse.Status.FAILURE.value
                        }
                        completedAction(true, actionResponse)
                    }
                })
    }

    override fun performAction() {
        // Without the camera permission, this method starts nothing itself.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // A null or empty token both lead to a token request.
            if (action.token.isNullOrEmpty()) {
                // No token on the action yet: fetch one from the server first
                val request = KycSdkTokenRequest()
                // The safe cast sends any non-String result on as null, which handleTokenResult
                // reports as invalid.
                val onToken: (Any) -> Unit = { token -> handleTokenResult(token as? String) }
                val onError: (PopupState, Boolean) -> Unit = { error, l -> handleWebServiceError(error, l) }
                ApiRequest.execute(request, 0L, false, null, null, null, null, null, null, null, null,
                        ApiResponseHandler2(request, onError, onToken, 15), onError, 1023)
            } else {
                // A token supplied on the action skips the server request.
                initHVSDK(this, action.token)
                openFaceVerification()
            }
        }
    }
}
