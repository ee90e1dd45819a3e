package unnamed;

import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton;

/**
 * Callbacks for taps on bulletin link, action-button and media items, and for the back button.
 */
public interface BulletinEventListener {
    void didClickLinkActionButtonItem(BulletinLinkActionItem bulletinIncludeLinkActionObj);
    void didClickActionButtonItem(BulletinActionButton bulletinActionObjectObj);
    void didClickMediaItem(BulletinMediaItem bulletinMediaItemObj);
    void backButtonClick();
}
