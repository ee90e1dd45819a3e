package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * Turns a picked document or media Uri into a local file the app can read by path: a file:// Uri
 * is used as it is; a content:// Uri is copied into the app's cache directory (under its display
 * name) and the copy is used. Null when the Uri can't be opened or copied.
 */
object FilePathResolver {

    /** A file:// Uri of a readable local file with [uri]'s content. */
    @JvmStatic
    fun resolve(uri: Uri): Uri? = toLocalFile(AppContextProvider.getContext(), uri)?.let { Uri.fromFile(it) }

    /** The path of a readable local file with [uri]'s content. */
    @JvmStatic
    fun resolvePath(uri: Uri): String? = toLocalFile(AppContextProvider.getContext(), uri)?.absolutePath

    /** The path of a readable local file with [uri]'s content, resolved with [context]. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? = toLocalFile(context, uri)?.absolutePath

    private fun toLocalFile(context: Context, uri: Uri): File? {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path?.let { File(it) }
        }
        val resolver = context.applicationContext.contentResolver
        val name = (displayName(context, uri) ?: (uri.lastPathSegment ?: "picked_file")).substringAfterLast('/')
        val target = File(context.applicationContext.cacheDir, name)
        return try {
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(target).use { sink -> source.copyTo(sink) } }
            target
        } catch (e: Exception) {
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String? =
        context.applicationContext.contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
}
