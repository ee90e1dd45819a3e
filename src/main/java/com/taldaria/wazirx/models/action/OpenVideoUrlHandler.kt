/*
 * Launches VideoPlayerActivity with the action's URL and picture-in-picture flag as extras, then
 * reports success at once without waiting for playback.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.utility.VideoPlayerActivity

class OpenVideoUrlHandler : BaseActionHandler<OpenVideoUrlAction, BaseActionResponse>() {
  override fun performAction() {

    val intent = Intent(this, VideoPlayerActivity::class.java)

    intent.putExtra("video_url", action.url)

    intent.putExtra("pip_supported", action.pipSupported)

    startActivity(intent)

    completedAction(true, null)
  }
}
