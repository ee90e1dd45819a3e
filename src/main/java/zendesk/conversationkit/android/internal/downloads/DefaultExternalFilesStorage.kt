package zendesk.conversationkit.android.internal.downloads

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Implementation of [ExternalFilesStorage] that uses Android's external storage APIs.
 *
 * This service manages file operations within either:
 * - Application-specific external directories
 * - Public shared external directories
 *
 * Key features:
 * - Searches for files in external storage locations
 *
 * File operations are performed on the provided [ioDispatcher] to avoid blocking the main thread.
 *
 * @property context Used to access application-specific external storage directories
 * @property ioDispatcher The dispatcher to use for I/O operations
 *
 */
internal class DefaultExternalFilesStorage(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : ExternalFilesStorage {
    /**
     * Searches for a file in the specified storage location.
     *
     * @param storageDestination Specifies the storage location to search (public or app-specific)
     * @param path The relative path of the file to search for
     * @return [File] if found, `null` otherwise
     */
    override suspend fun findFile(
        storageDestination: StorageDestination,
        path: String,
    ): File? {
        return withContext(ioDispatcher) {
            // Uses the same directory mapping as DownloadManagerRequestFactory, so the lookup
            // targets the folder the download was written to.
            val directory = storageDestination.directoryType.toAndroidDirectory()
            val externalFilesDir = when (storageDestination.storage) {
                // getExternalFilesDir can return null. File(null, path) then resolves path on its
                // own.
                Storage.APPLICATION_EXTERNAL_STORAGE -> context.getExternalFilesDir(directory)
                Storage.PUBLIC_EXTERNAL_STORAGE -> @Suppress("DEPRECATION") Environment.getExternalStoragePublicDirectory(directory)
            }
            val file = File(externalFilesDir, path)
            // A file that is missing, for example one not yet written, gives null rather than an
            // error.
            if (file.exists()) {
                file
            } else {
                null
            }
        }
    }
}
