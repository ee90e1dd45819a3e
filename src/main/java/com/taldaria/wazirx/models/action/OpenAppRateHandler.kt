package com.taldaria.wazirx.models.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks the user to rate the app: with [OpenAppRateAction.RATE_INAPP] through the store's in-app
 * review sheet (the store page opens instead when the sheet cannot be had), otherwise on the
 * app's store page.
 */
class OpenAppRateHandler : BaseActionHandler<OpenAppRateAction, BaseActionResponse>() {
    override fun performAction() {
        if (action.reviewType != OpenAppRateAction.RATE_INAPP) {
            openStorePage()
            completedAction(true, null)
            return
        }
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // The review sheet reports no outcome; the flow's end completes the action.
                manager.launchReviewFlow(this, request.result).addOnCompleteListener {
                    completedAction(true, null)
                }
            } else {
                openStorePage()
                completedAction(true, null)
            }
        }
    }

    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
