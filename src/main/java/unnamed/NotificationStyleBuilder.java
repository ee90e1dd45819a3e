/*
 * Notification style that acts as big text for type 0 and as inbox for any other type, keeping its
 * payload in content: a CharSequence for big text, a list of lines for inbox. apply attaches a
 * matching platform style to the holder's builder with the inherited title, and adds summary text
 * only when it was set.
 */
package unnamed;

import android.app.Notification;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationStyleBuilder extends NotificationStyle {
    public final int styleType;
    /**
     * Only type 1 gets a list in the constructor; any other nonzero type needs content set to an
     * ArrayList before apply is called.
     */
    public Object content;

    @Override
    public final String getClassName() {
        switch (this.styleType) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }

    @Override
    public final void apply(NotificationBuilderHolder holder) {
        switch (this.styleType) {
            case 0:
                // Building the platform style with the builder attaches it to that builder, so the
                // style object needs no further handling here.
                Notification.BigTextStyle bigText = new Notification.BigTextStyle((Notification.Builder) holder.builder).setBigContentTitle(this.title).bigText((CharSequence) this.content);
                if (this.summaryTextSet) {
                    bigText.setSummaryText(this.summaryText);
                    return;
                }
                return;
            default:
                Notification.InboxStyle bigContentTitle = new Notification.InboxStyle((Notification.Builder) holder.builder).setBigContentTitle(this.title);
                if (this.summaryTextSet) {
                    bigContentTitle.setSummaryText(this.summaryText);
                }
                // Lines are added in list order.
                Iterator it = ((ArrayList) this.content).iterator();
                while (it.hasNext()) {
                    bigContentTitle.addLine((CharSequence) it.next());
                }
                return;
        }
    }

    public NotificationStyleBuilder(int i) {
        this.styleType = i;
        switch (i) {
            case 1:
                this.content = new ArrayList();
                return;
            default:
                return;
        }
    }
}
