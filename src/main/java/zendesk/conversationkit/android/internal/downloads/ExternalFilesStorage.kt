/*
 * Finds a file by path inside a storage destination; the result is nullable, so callers must
 * handle null.
 */
package zendesk.conversationkit.android.internal.downloads

import java.io.File

internal interface ExternalFilesStorage {
    suspend fun findFile(
        storageDestination: StorageDestination,
        path: String,
    ): File?
}
