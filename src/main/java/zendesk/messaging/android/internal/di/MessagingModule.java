/*
 * Supplies a VisibleScreenTracker under MessagingScope by returning
 * VisibleScreenTracker.Companion.get(), and holds no state of its own.
 */
package zendesk.messaging.android.internal.di;

import org.jetbrains.annotations.NotNull;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule {

    @MessagingScope @NotNull
    public final VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android() {
        return VisibleScreenTracker.Companion.get();
    }
}
