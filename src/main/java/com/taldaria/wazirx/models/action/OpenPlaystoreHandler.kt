package com.taldaria.wazirx.models.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the app's page in the store app, or in the browser when there is no store app. */
class OpenPlaystoreHandler : BaseActionHandler<OpenPlaystoreAction, BaseActionResponse>() {
    override fun performAction() {
        openStorePage()
        completedAction(true, null)
    }

    fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
