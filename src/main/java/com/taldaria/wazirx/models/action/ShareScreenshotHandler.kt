/*
 * Shows the screenshot-share popup for a ShareScreenshotAction as a dialog and ends the action
 * from the popup's callbacks. performAction flattens the action's bulletin sections into one item
 * list and builds ShareScreenshotPopupView with a listener. Close and share both dismiss the
 * dialog and complete with success; share first decodes the saved screenshot and triggers an
 * OpenShareAction. The "don't show again" path opens a confirmation popup, which on confirm stores
 * a suppression flag for the campaign. Item and button taps parse an action out of the click
 * payload and trigger it from this handler.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppPreferenceStore
import unnamed.ServiceLocator
import unnamed.AppDialogBuilder
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import java.io.File
import unnamed.AppDialog
import unnamed.BulletinItem
import unnamed.BulletinLinkActionItem
import unnamed.BulletinMediaItem
import unnamed.BulletinPage
import unnamed.DialogType
import unnamed.PreferenceStore
import unnamed.ScreenShareListener
import unnamed.ShareScreenshotPopupView
import unnamed.toUri

class ShareScreenshotHandler : BaseActionHandler<ShareScreenshotAction, BaseActionResponse>() {

    //region Views
    private var dialog: AppDialog? = null
    //endregion

    //region ClickEvents

    private fun handleClickEvent(clickPayload: Any?) {
        // Payloads that are not maps, or whose action entry doesn't parse, are ignored without
        // completing the action.
        val payload = (clickPayload as? Map<String, Any>) ?: return
        val actionMap = payload["action"]
        val action = BaseAction.parseAction(actionMap as? Map<String, Any?>) ?: return
        action.trigger(this, null)
    }

    private fun showConfirmation() {
        // With no matching campaign or no skip info, no confirmation appears and the share popup
        // stays open with the action still pending.
        val campaignInfo = ServiceLocator.instance.findPromoCampaignById(action.promoPopCampaignId) ?: return
        val skipCampaignInfo = campaignInfo.skipCampaignInfo ?: return
        val appearance = ShowPopupAction.PopupAppearance().apply {
            buttonsLayout = "Vertical"
        }
        val buttons = mutableListOf<ShowPopupAction.PopupButton>()
        val skipAppButton = ShowPopupAction.PopupButton(
            skipCampaignInfo.skipButtonTitle ?: getString(R.string.confirm),
            ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE,
            null
        ).apply {
            // Confirming dismisses the share popup held in dialog and completes the whole action
            // as a success.
            onClickListener = View.OnClickListener {
                // Remember that this campaign should no longer be shown
                val campaignId = this@ShareScreenshotHandler.action.promoPopCampaignId
                if (campaignId != null) {
                    // The key embeds the campaign id, so each campaign is suppressed separately;
                    // the stored value is the string true.
                    AppPreferenceStore.saveString("WazirX_Promo_Pop_Campaign_Suppressed_$campaignId", "true")
                }
                dialog?.dismiss()
                completedAction(true, null)
            }
        }
        buttons.add(skipAppButton)
        val cancelButton = ShowPopupAction.PopupButton(
            skipCampaignInfo.cancelButtonTitle ?: getString(R.string.cancel),
            ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
            null)
        buttons.add(cancelButton)

        // No image, no link; a tap on the background does not dismiss it.
        showCustomPopup(
            DialogType.ALERT,
            skipCampaignInfo.title,
            skipCampaignInfo.message,
            null,
            null,
            false,
            appearance,
            buttons,
            null
        )
    }

    private fun showShareSheet() {
        // A missing path, a missing file or an image that won't decode all skip sharing silently.
        // The caller still completes with success.
        val screenshotPath = action.screenshotPath ?: return
        val file = File(screenshotPath)
        val bitmap = if (file.exists())
            BitmapFactory.decodeFile(file.absolutePath)
        else null
        if (bitmap ==  null)
            return
        val uri = bitmap.toUri(this)
        val shareAction = OpenShareAction("", uri.toString())
        shareAction.trigger(this, null)
    }
    //endregion

    //region Actions
    override fun performAction() {
        val data = ArrayList<BulletinItem>()
        val infoStore = action.infoStore
        // An action with no sections fails at once and shows no dialog. Sections whose item lists
        // are empty still lead to an empty popup.
        if (infoStore.isEmpty()) {
            completedAction(false, null)
            return
        }
        for (section in infoStore) {
            val items = section.getItems()
            for (item in items) {
                data.add(item)
            }
        }
        // A missing title is shown as an empty string.
        val popupTitle = action.title ?: ""
        val campaignId = action.promoPopCampaignId

        val listener: ScreenShareListener = object : ScreenShareListener {

            override fun didClickClose() {
                dialog?.dismiss()
                completedAction(true, null)
            }

            override fun didClickShare() {
                dialog?.dismiss()
                showShareSheet()
                // Completion is reported right after the share is triggered, without waiting for
                // anything from the share sheet.
                completedAction(true, null)
            }

            // Leaves the share popup open; it closes only if the user confirms.
            override fun didClickDontShowAgain() {
                showConfirmation()
            }

            override fun didClickExpandableItem(expandableItem: BulletinPage) {
                handleClickEvent(expandableItem.clickPayload)
            }

            override fun didClickMediaItem(mediaItem: BulletinMediaItem) {
                handleClickEvent(mediaItem.clickPayload)
            }

            override fun didClickActionButtonItem(actionItem: BulletinActionButton) {
                // The dialog is dismissed only when the payload is a map holding Boolean true
                // under this key. Otherwise it stays open behind the triggered action.
                if (((actionItem.getClickPayload() as? Map<*, *>)?.get("shouldDismissBeforeActionTrigger") as? Boolean) == true) {
                    dialog?.dismiss()
                }
                handleClickEvent(actionItem.getClickPayload())
            }

            override fun didClickLinkActionButtonItem(actionItem: BulletinLinkActionItem) {
                val clickPayload = actionItem.clickPayload
                // Here the payload is indexed directly as a map, and only a value equal to true
                // dismisses the dialog.
                if (clickPayload["shouldDismissBeforeActionTrigger"] == true) {
                    dialog?.dismiss()
                }
                handleClickEvent(clickPayload)
            }

        }
        val view = ShareScreenshotPopupView(this, popupTitle, campaignId, data, action.closeAction, listener)
        val themeResId = ServiceLocator.instance.themeResId
        val builder = AppDialogBuilder(this, themeResId)
        builder.setAnchorView(view)
        // gravity gets a density-scaled number with integer division. On a 480 dpi screen it is
        // 480 / 160 * 20 = 60, and on a 240 dpi screen it is 1 * 20 = 20.
        builder.params.gravity = resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * 20
        builder.params.cancelable = false
        // dimAmount gets 16 dp converted to whole pixels. For example, density 2.75 gives 44,
        // stored as 44.0.
        builder.params.dimAmount = (16 * resources.displayMetrics.density).toInt().toFloat()
        dialog = builder.createDialog()
        dialog?.show()
    }
    //endregion

}
