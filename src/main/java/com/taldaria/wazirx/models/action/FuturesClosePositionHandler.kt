/*
 * Shows a bottom-sheet dialog whose anchor view is a ChangeCallback built for the action's
 * position, and finishes the action when that dialog is dismissed. The dialog is held in
 * openAdjustPositionDialog so the close callback can dismiss it, which fires the dismiss listener
 * and completes the action. If the futures flag is off, the action completes at once with no UI.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppDialogBuilder
import android.content.DialogInterface
import android.view.Gravity
import com.taldaria.wazirx.R
import unnamed.AppDialog
import unnamed.ChangeCallback
import unnamed.CloseClickCallback
import unnamed.DialogType
import unnamed.ServiceLocator
import unnamed.CommonUtils2

class FuturesClosePositionHandler : BaseActionHandler<FuturesClosePositionAction, BaseActionResponse>() {

    /**
     * Assigned only after create(), so a callback that fires before that finds null and the safe
     * call skips the dismiss.
     */
    var openAdjustPositionDialog: AppDialog? = null

    override fun performAction() {

        //Check if Futures Enabled Flag
        if (ServiceLocator.get().isFuturesFlagEnabled().not()) {
            completedAction(true, null)
            return
        }

        val changeCallback = ChangeCallback(
            this, action.positionId, action.isMarketSameAsTradeMarket,
            object : CloseClickCallback {
                override fun closeClicked() {
                    openAdjustPositionDialog?.dismiss()
                }

                fun adjustMarginUpdated(rowIndex: Int) {
                    openAdjustPositionDialog?.dismiss()
                }
            }
        )

        AppDialogBuilder(this, ServiceLocator.get().themeResId)
            .apply {
                params.dialogType = DialogType.BOTTOM_SHEET
                setAnchorView(changeCallback)
                // Completion is tied to dismissal, so closing through the callback and any other
                // dismissal both finish the action.
                params.onDismissListener = DialogInterface.OnDismissListener { completedAction(true, null) }
                params.textColor = CommonUtils2.resolveColor(
                    this@FuturesClosePositionHandler.theme, ServiceLocator.get().themeResId,
                    intArrayOf(R.attr.transparent), 0, 0
                )
                params.gravity = Gravity.NO_GRAVITY
                params.scrimColor = CommonUtils2.resolveColor(
                    this@FuturesClosePositionHandler.theme, ServiceLocator.get().themeResId,
                    intArrayOf(R.attr.form_dialog_background), 0, 0
                )
            }.apply {
                // The dialog is stored before show() so the close callback can reach it once the
                // sheet is visible.
                val dialog = create()
                openAdjustPositionDialog = dialog
                dialog.show()
            }
    }
}
