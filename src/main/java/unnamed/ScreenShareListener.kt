package unnamed

import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton

/**
 * What the share-screenshot popup (ShareScreenshotPopupView) reports to its handler: its close,
 * share and don't-show-again buttons, and taps on the bulletin entries it lists.
 */
interface ScreenShareListener {
    fun didClickClose()

    fun didClickShare()

    fun didClickDontShowAgain()

    fun didClickExpandableItem(expandableItem: BulletinPage)

    fun didClickMediaItem(mediaItem: BulletinMediaItem)

    fun didClickActionButtonItem(actionItem: BulletinActionButton)

    fun didClickLinkActionButtonItem(actionItem: BulletinLinkActionItem)
}
