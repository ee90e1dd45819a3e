/*
 * Opens the received-gift details screen for the action's gift id. The action finishes only when
 * that screen returns.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent

import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity

class OpenReceiveGiftHandler: BaseActionHandler<OpenReceiveGiftAction, BaseActionResponse>() {


  companion object {

    private const val OPEN_GIFT_REQUEST_CODE = 101
  }

  override fun performAction() {
    Intent(this, OpenReceivedGiftDetailsActivity::class.java).apply {
      putExtra("giftId", this@OpenReceiveGiftHandler.action.giftId)
      startActivityForResult(this, OPEN_GIFT_REQUEST_CODE)
    }
  }

  /**
   * Any result code, including a cancel, completes the action as successful. Results for other
   * request codes are ignored here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when(requestCode) {
      OPEN_GIFT_REQUEST_CODE -> {
        completedAction(true, null)
      }
    }
  }
}
