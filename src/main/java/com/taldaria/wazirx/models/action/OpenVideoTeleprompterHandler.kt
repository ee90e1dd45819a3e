/*
 * Runs the video recording flow: performAction opens either the instruction screen or the
 * recording screen, and the two launchers registered at construction route each screen's result
 * back. An OK from the instructions continues to recording, and any other result fails the action.
 * The recording result always completes the action as successful, with a response only when a
 * video URI comes back.
 */
package com.taldaria.wazirx.models.action

import androidx.activity.result.contract.ActivityResultContracts

import android.content.Intent
import com.taldaria.wazirx.models.OpenVideoTeleprompterResponse
import com.taldaria.wazirx.views.video.view.VideoRecrodingActivity
import com.taldaria.wazirx.views.video.view.instruction.VideoRecordingInstructionActivity
import androidx.activity.result.ActivityResult

class OpenVideoTeleprompterHandler : BaseActionHandler<OpenVideoTeleprompterAction, BaseActionResponse>() {
    /**
     * Activity result launchers must be registered before the activity is started, so they are
     * field initialisers rather than being registered inside performAction.
     */
    private val instructionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            this.onInstructionsResult(activityResult)
        }
    private val recordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
            this.onRecordingResult(activityResult)
        }

    override fun performAction() {
        if (this.action.showIntroScreen) {
            navigateToInstructionScreen()
        } else {
            navigateToRecordingScreen()
        }
    }

    private fun onInstructionsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            navigateToRecordingScreen()
        } else {
            this.completedAction(false, null)
        }
    }

    /**
     * Example: RESULT_OK with a video_uri extra gives a SUCCESS response whose urlpath is that
     * URI; RESULT_OK without data or without the URI, or any other result code, completes with
     * true and no response.
     */
    private fun onRecordingResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                val resultData = result.data

                if (null != resultData) {
                    val videoUri = resultData.getStringExtra("video_uri")

                    if (null != videoUri) {
                        val response = OpenVideoTeleprompterResponse()

                        response.status = BaseActionResponse.Status.SUCCESS.value

                        response.urlpath = videoUri

                        this.completedAction(true, response)
                        return
                    }
                }

                this.completedAction(true, null)
            }

            else -> {
                this.completedAction(true, null)
            }
        }
    }

    private fun navigateToInstructionScreen() {
        val intent = Intent(this, VideoRecordingInstructionActivity::class.java)

        instructionsLauncher.launch(intent)
    }

    private fun navigateToRecordingScreen() {
        val intent = Intent(this, VideoRecrodingActivity::class.java)

        // The script extra is null when the action carried no script.
        intent.putExtra("param_teleprompter_script", action.teleprompterScript)

        recordLauncher.launch(intent)
    }
}
