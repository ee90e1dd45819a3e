package co.belrabex.encoder.utils.extensions

import android.content.Context
import android.os.StatFs

/**
 * Returns the available bytes on the storage holding the app's external files
 * directory, or null if it cannot be determined
 */
fun Context.getFreeStorage(): Long? {
    // Any failure yields null.
    return try {
        val path = getExternalFilesDir(null)
        val fs = StatFs(path?.path)
        fs.blockSizeLong * fs.availableBlocksLong
    } catch (e: Throwable) {
        null
    }
}

/**
 * Returns true if the free storage is known and less than 2 MB
 */
fun Context.isLowStorage(): Boolean {
    val freeStorage = getFreeStorage()
    // Division floors: 2,097,151 bytes gives 1, so low; exactly 2 MB gives 2, not low.
    return freeStorage != null && (freeStorage / (1024 * 1024)) <= 1
}
