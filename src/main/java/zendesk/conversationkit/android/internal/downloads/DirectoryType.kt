package zendesk.conversationkit.android.internal.downloads

/**
 * Represents the type of directories used in the Zendesk SDK.
 *
 * This enum class is used to categorize different types of directories to ensure that files
 * or resources can be accessed or stored in the appropriate location.
 *
 */
enum class DirectoryType {
    /**
     * Each constant must have a mapping in toAndroidDirectory.
     */
    DOCUMENTS,
    DOWNLOADS,
}
