/*
 * Thin AsyncQueryHandler over the given ContentResolver; the badger argument is accepted but not
 * kept, and no query callbacks are overridden.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.notifications.internal.badges.impl.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {
    public BadgeQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver contentResolver) {
        super(contentResolver);
    }
}
