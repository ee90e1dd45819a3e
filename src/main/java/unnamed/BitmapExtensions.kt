package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the bitmap as a PNG into the app's shared images cache folder and returns a content URI
 * for it (through the app's FileProvider, authority "<package>.fileprovider"), which a share
 * intent can hand to another app.
 */
fun Bitmap.toUri(context: Context): Uri {
    val dir = File(context.cacheDir, "shared_images")
    dir.mkdirs()
    val file = File(dir, "share_" + System.currentTimeMillis() + ".png")
    FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
