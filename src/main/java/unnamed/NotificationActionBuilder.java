/*
 * Collects the parts of a notification action: an optional icon built from a resource id, a
 * length-limited title, the PendingIntent to fire and an empty extras Bundle. The action is marked
 * contextual and enabled.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationActionBuilder {

    public int iconResource;
    public IconCompat icon;
    public final boolean isContextual;
    public boolean isEnabled;
    public final Bundle extras;
    public final PendingIntent pendingIntent;
    public final CharSequence title;

    public NotificationActionBuilder(int i, CharSequence charSequence, PendingIntent pendingIntent) {
        // A resource id of 0 means no icon, which leaves icon null and iconResource at 0.
        IconCompat iconCompatB = i == 0 ? null : IconCompat.b(i, "");
        Bundle bundle = new Bundle();
        this.isEnabled = true;
        this.icon = iconCompatB;
        if (iconCompatB != null) {
            int i2 = iconCompatB.mType;
            // type 2 is a resource icon
            if ((i2 == -1 ? IconTypeHelper.getType(iconCompatB.mObj1) : i2) == 2) {
                this.iconResource = iconCompatB.getResId();
            }
        }
        // The title passes through limitCharSequence before it is stored.
        this.title = NotificationBuilder.limitCharSequence(charSequence);
        this.pendingIntent = pendingIntent;
        this.extras = bundle;
        this.isContextual = true;
        this.isEnabled = true;
    }
}
