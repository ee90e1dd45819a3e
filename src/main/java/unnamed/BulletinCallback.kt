package unnamed

import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton

/**
 * What a bulletin list reports to the view that hosts it (BulletinDialog, the share screenshot
 * popup): taps on its action, link and media items, and an expandable page opened in place of its
 * sections.
 */
interface BulletinCallback {
    fun didClickActionButtonItem(bulletinActionButton: BulletinActionButton)
    fun didClickLinkActionButtonItem(bulletinLinkActionItem: BulletinLinkActionItem)
    fun didClickMediaItem(bulletinMediaItem: BulletinMediaItem)
    fun replaceSection(bulletinItem: BulletinPage)
}
