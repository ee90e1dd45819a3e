/*
 * Enumerates outcomes of a nudge display check: mostly reasons it was skipped, plus a SUCCESS
 * value. getEntries exposes all constants as one list built from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum NudgeSkipReason {
    GLOBAL_DELAY,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    PERSISTENT,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    BLOCKED_ON_SCREEN,
    SUCCESS,
    ORIENTATION_NOT_SUPPORTED,
    CAMPAIGN_PURPOSE_SERVED,
    CANCELLED_BEFORE_DELAY,
    MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED,
    NUDGE_POSITION_UNAVAILABLE,
    TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
    TRIGGERED_CONDITION_USER_NOT_ON_APP,
    WEB_VIEW_NOT_AVAILABLE,
    FREQUENCY_CAPPING_ALL_CAMPAIGNS_LIMIT_REACHED,
    FREQUENCY_CAPPING_SESSION_START_TRIGGER_LIMIT_REACHED,
    FREQUENCY_CAPPING_SCREEN_LOAD_TRIGGER_LIMIT_REACHED,
    FREQUENCY_CAPPING_CUSTOM_EVENT_TRIGGER_LIMIT_REACHED,
    FREQUENCY_CAPPING_ALL_TAGS_LIMIT_REACHED,
    FREQUENCY_CAPPING_ANY_TAGS_LIMIT_REACHED;

    @NotNull
    public static EnumEntryList getEntries() {
        return ENTRIES;
    }

    /**
     * Built during class initialization after the constants exist, so the list keeps declaration
     * order, and getEntries returns this same list on every call.
     */
    private static final EnumEntryList ENTRIES = EnumEntriesFactory.create(values());
}
