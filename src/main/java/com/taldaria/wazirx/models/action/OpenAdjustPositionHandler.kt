/*
 * Shows a margin adjustment view for one position in a bottom-sheet dialog, and only while the
 * futures flag is enabled. The view's close callback dismisses the dialog. The dialog's dismiss
 * listener completes the action, so the action finishes however the sheet is closed. Dialog colors
 * come from theme attributes of the session's current theme.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppDialogBuilder
import android.content.DialogInterface
import android.view.Gravity
import com.taldaria.wazirx.R
import unnamed.AdjustMarginView
import unnamed.AppDialog
import unnamed.CloseListener
import unnamed.CommonUtils2
import unnamed.DialogParams
import unnamed.DialogType
import unnamed.ServiceLocator

class OpenAdjustPositionHandler :
    BaseActionHandler<OpenAdjustMarginAction, BaseActionResponse>() {
    var openAdjustPositionDialog: AppDialog? = null
    override fun performAction() {

        // With futures disabled the action completes as a success without showing anything.
        if (!ServiceLocator.getUserSessionManager().isFuturesFlagEnabled()) {
            return completedAction(true, null)
        }
        // create adjust margin view
        val modifyPositionView =
            AdjustMarginView(this, action.positionId, action.adjustMarginType, object :
                CloseListener {
                // Dismissing here triggers the dismiss listener, which completes the action.
                override fun closeClicked() {
                    openAdjustPositionDialog?.dismiss()
                }

                fun adjustMarginUpdated(rowIndex: Int) {
                    openAdjustPositionDialog?.dismiss()
                }

            })
        // create dialog
        val dialogBuilder =
            AppDialogBuilder(this, ServiceLocator.getUserSessionManager().themeResId)
        val dialogParams = dialogBuilder.params as DialogParams
        dialogParams.dialogType = DialogType.BOTTOM_SHEET
        dialogBuilder.setAnchorView(modifyPositionView)
        // Completion is tied to dismissal, so the action stays open for as long as the sheet is
        // visible.
        dialogParams.dismissListener =
            DialogInterface.OnDismissListener { completedAction(true, null) }
        dialogParams.textColor = CommonUtils2.getThemeColor(
            theme,
            ServiceLocator.getUserSessionManager().themeResId,
            intArrayOf(R.attr.transparent),
            0,
            0
        )
        val densityDpi = resources.displayMetrics.densityDpi
        dialogParams.gravity = Gravity.NO_GRAVITY
        dialogParams.scrimColor = CommonUtils2.getThemeColor(
            theme,
            ServiceLocator.getUserSessionManager().themeResId,
            intArrayOf(R.attr.form_dialog_background),
            0,
            0
        )
        // The dialog is kept in a field so the view's callbacks, which read the field when they
        // run, can dismiss it.
        openAdjustPositionDialog = dialogBuilder.create()

        // display dialog
        openAdjustPositionDialog?.show()


    }
}
