package zendesk.android.events

/**
 * A class representing Zendesk message role.
 */
public enum class ZendeskRole {
    /**
     * Adding a role breaks callers' exhaustive when expressions over ZendeskRole.
     */
    USER,
    BUSINESS
}
