/*
 * Shows a bulletin as a dialog and turns taps inside it into further actions. performAction merges
 * the action's sections into one item list and builds a BulletinDialog with a listener. It then
 * wraps that dialog in an AppDialog with a 20dp margin and a themed background, and keeps the
 * shown dialog in the dialog field so the callbacks can dismiss it. Only the back button completes
 * the action. Item taps parse an action from their click payload and trigger it, dismissing first
 * when the payload asks.
 */
package com.taldaria.wazirx.models.action

import unnamed.ServiceLocator
import unnamed.AppDialogBuilder
import android.annotation.SuppressLint
import android.util.DisplayMetrics
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import unnamed.AppDialog
import unnamed.BulletinDialog
import unnamed.BulletinEventListener
import unnamed.BulletinItem
import unnamed.BulletinLinkActionItem
import unnamed.BulletinMediaItem
import unnamed.BulletinPage
import unnamed.CommonUtils2

class OpenBulletinHandler : BaseActionHandler<OpenBulletinAction, BaseActionResponse>() {
    /**
     * Set only when builder.show() returns, so before that the listener's dialog?.dismiss() calls
     * do nothing.
     */
    var dialog: AppDialog? = null

    @Suppress("UNCHECKED_CAST")
    private fun handleClickEvent(payload: Any?) {
        val clickPayload = payload as? Map<String, Any> ?: return
        val actionData = clickPayload["action"] as? Map<String, Any>
        val action = BaseAction.parseAction(actionData)
        action?.trigger(this, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performAction() {
        val bulletinDataStore = action.bulletinDataStore
        // With no sections nothing is shown, and the action reports success at once.
        if (bulletinDataStore.isEmpty()) {
            completedAction(true, null)
            return
        }
        
        val title = action.title
        val previousAction = action.mainAction

        var bulletinDialog: BulletinDialog? = null
        if (bulletinDataStore.isNotEmpty()) {
            // Flatten the items of all sections into a single list
            val items = ArrayList<BulletinItem>()
            for (section in bulletinDataStore) {
                items.addAll(section.getItems())
            }

            bulletinDialog = BulletinDialog(this, title, items, previousAction)
            bulletinDialog.bulletinListener = object : BulletinEventListener {
                override fun backButtonClick() {
                    dialog?.dismiss()
                    // After the dialog is shown, this is the only callback in this handler that
                    // calls completedAction.
                    completedAction(true, null)
                }

                override fun didClickLinkActionButtonItem(actionItem: BulletinLinkActionItem) {
                    val data = actionItem.clickPayload
                    // A missing or non-Boolean flag counts as false, so the dialog stays open
                    // while the new action runs; dismissing here does not complete this action.
                    val shouldDismiss = data["shouldDismissBeforeActionTrigger"] as? Boolean ?: false
                    if (shouldDismiss) {
                        dialog?.dismiss()
                    }
                    handleClickEvent(actionItem.clickPayload)
                }

                override fun didClickActionButtonItem(actionItem: BulletinActionButton) {
                    @Suppress("UNCHECKED_CAST")
                    val shouldDismiss = (actionItem.getClickPayload() as? Map<String, Any>)?.get("shouldDismissBeforeActionTrigger") as? Boolean ?: false
                    if (shouldDismiss) {
                        dialog?.dismiss()
                    }
                    handleClickEvent(actionItem.getClickPayload())
                }

                override fun didClickMediaItem(mediaItem: BulletinMediaItem) {
                    @Suppress("UNCHECKED_CAST")
                    val payload = mediaItem.clickPayload as? MutableMap<String, Any?>
                    val shouldDismiss = payload?.get("shouldDismissBeforeActionTrigger") as? Boolean == true
                    if (shouldDismiss) {
                        dialog?.dismiss()
                    }
                    handleClickEvent(mediaItem.clickPayload)
                }

                override fun didClickExpandableItem(expandableItem: BulletinPage) {
                    // Expandable pages never dismiss the dialog before their action is triggered.
                    handleClickEvent(expandableItem.clickPayload)
                }
            }
        }

        bulletinDialog?.let {
            val builder = AppDialogBuilder(this, ServiceLocator.instance.themeResId)
            builder.setAnchorView(it)

            // 20dp converted to pixels
            val pixels: Int = (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 20).toInt()
            // The pixel value is truncated: at 480 dpi it is 480 / 160 * 20 = 60, and at 420 dpi
            // 52.5 becomes 52.
            builder.params.outerMargin = pixels

            val popupThemeRes = ServiceLocator.instance.themeResId
            val popupBackgroundColor = CommonUtils2.getThemeColor(theme, popupThemeRes, intArrayOf(R.attr.transparent), 0, 0)
            builder.params.backgroundColor = popupBackgroundColor

            // The back-button callback is the path in this handler that both dismisses this
            // non-cancelable dialog and completes the action.
            builder.params.cancelable = false

            dialog = builder.show()
        }
    }
}
