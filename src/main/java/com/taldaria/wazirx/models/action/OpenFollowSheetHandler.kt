/*
 * Shows a bottom-sheet dialog that holds a FollowView. A URL chosen in the view is opened as an
 * external link, and the action is then reported complete. Dismissing the sheet also calls
 * completedAction and then finishes the handler.
 */
package com.taldaria.wazirx.models.action

import android.content.Context
import android.content.DialogInterface
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.FollowView
import unnamed.DialogType
import unnamed.ServiceLocator
import unnamed.AppDialogBuilder

class OpenFollowSheetHandler : BaseActionHandler<OpenFollowSheetAction, BaseActionResponse>() {

    private fun openFollowSheet(context: Context) {
        // A null URL opens nothing but still completes the action.
        val followView = FollowView(context) { url ->
            url?.let { deeplink ->
                OpenLinkAction(deeplink, OpenLinkAction.OpenLinkTarget.EXTERNAL, null)
                    .trigger(context, null)
            }
            completedAction(true, null)
        }

        AppDialogBuilder(
            context,
            ServiceLocator.current().themeResId
        )
            .apply {
                params.dialogType = DialogType.BOTTOM_SHEET
                setAnchorView(followView)
                params.gravity = context.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                // completedAction runs before finish, so the result is reported before the handler
                // goes away.
                params.onDismissListener = DialogInterface.OnDismissListener {
                    completedAction(true, null)
                    finish()
                }
            }
            .createDialog()
            .show()
    }

    override fun performAction() {
        openFollowSheet(this)
    }
}
