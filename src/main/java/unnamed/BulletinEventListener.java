package unnamed;

import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton;

/**
 * Callbacks for taps on bulletin link, action-button, media and expandable items, and for the back button.
 */
public interface BulletinEventListener {
    void didClickLinkActionButtonItem(BulletinLinkActionItem bulletinIncludeLinkActionObj);
    void didClickActionButtonItem(BulletinActionButton bulletinActionObjectObj);
    void didClickMediaItem(BulletinMediaItem bulletinMediaItemObj);
    void backButtonClick();
    void didClickExpandableItem(BulletinPage expandableItem);
}
