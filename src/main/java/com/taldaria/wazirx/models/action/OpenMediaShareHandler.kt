/*
 * Opens the media share screen with the action's list as an intent extra. When the list is empty
 * it skips the screen, but it reports success in both cases.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.mediaShare.MediaShareActivity

class OpenMediaShareHandler : BaseActionHandler<OpenMediaShareAction, BaseActionResponse>() {

    override fun performAction() {
        if (action.mediaList.size > 0) {
            val intent = Intent(this, MediaShareActivity::class.java);
            intent.putExtra("media_share_list", action.mediaList)
            startActivity(intent)
        }
        this.completedAction(true, null);
    }
}
