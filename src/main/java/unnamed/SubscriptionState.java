/*
 * Names four subscription states, with INITIAL declared first. getEntries returns an EnumEntries
 * list built once from values() in that declaration order.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum SubscriptionState {
    INITIAL,
    SUBSCRIBED,
    UNSUBSCRIBED,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
