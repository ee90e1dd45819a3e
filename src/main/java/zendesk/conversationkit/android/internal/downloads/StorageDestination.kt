/*
 * Sets where a file goes by combining a storage area with a directory type.
 */
package zendesk.conversationkit.android.internal.downloads

internal data class StorageDestination(
    val storage: Storage,
    val directoryType: DirectoryType,
)
