package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.R

/** Opens the system share sheet with the action's text, and its image when it has one. */
class OpenShareHandler : BaseActionHandler<OpenShareAction, BaseActionResponse>() {
    override fun performAction() {
        val send = Intent(Intent.ACTION_SEND)
        send.putExtra(Intent.EXTRA_TEXT, action.shareText)
        val imageUri = action.shareImageUri
        if (imageUri != null) {
            send.type = "image/*"
            send.putExtra(Intent.EXTRA_STREAM, imageUri)
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            send.type = "text/plain"
        }
        startActivity(Intent.createChooser(send, getString(R.string.share)))
        // Completion is reported once the sheet is open, not when the user has shared.
        completedAction(true, null)
    }
}
