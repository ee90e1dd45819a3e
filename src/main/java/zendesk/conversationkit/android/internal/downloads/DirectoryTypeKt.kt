/*
 * Maps each DirectoryType to the Android Environment directory name used when saving and locating
 * downloads.
 */
@file:JvmName("DirectoryTypeKt")

package zendesk.conversationkit.android.internal.downloads

import android.os.Environment

internal fun DirectoryType.toAndroidDirectory(): String =
    when (this) {
        DirectoryType.DOCUMENTS -> Environment.DIRECTORY_DOCUMENTS
        DirectoryType.DOWNLOADS -> Environment.DIRECTORY_DOWNLOADS
    }
