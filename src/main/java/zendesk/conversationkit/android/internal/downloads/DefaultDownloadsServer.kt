package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor

/**
 * Reads the title column, which DownloadManagerRequestFactory sets to the request's file name.
 */
internal fun Cursor.getFilePath(): String = getString(getColumnIndex(DownloadManager.COLUMN_TITLE))

// Function to read the status code of a query
internal fun Cursor.getStatus(): Int = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))

// Extension function to read the status code of the first row, or null if the cursor is empty
internal fun Cursor.readDownloadStatus(): Int? {
    return when {
        // moveToFirst returns false on an empty cursor, for example when the id has no entry.
        !moveToFirst() -> null
        else -> getStatus()
    }
}
