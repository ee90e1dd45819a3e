/*
 * Shows a WdConfirmDialog that holds this handler. The action completes only when the dialog calls
 * onCloseClicked.
 */
package com.taldaria.wazirx.models.action

import unnamed.WdConfirmDialog

class OpenGiftCryptoHandler : BaseActionHandler<OpenGiftCryptoAction, BaseActionResponse>() {

    override fun performAction() {
        val wdConfirmDialog = WdConfirmDialog().apply {
            giftCryptoHandler = this@OpenGiftCryptoHandler
        }
        wdConfirmDialog.show(supportFragmentManager, null)
    }

    fun onCloseClicked(){
        this.completedAction(true)
    }
}
