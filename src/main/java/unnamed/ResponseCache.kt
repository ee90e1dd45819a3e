package unnamed

import android.util.Log
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * The app's cache of API response bodies: one file per cache key (the request's method, path and
 * query fingerprint, with the user's access key appended when logged in; see ApiCachePolicy)
 * under the app's "ApiResponses" cache directory. A file holds the time it expires (epoch ms) on
 * its first line and the body after it. The directory is emptied on an app update, when the user
 * logs out, and by the remove-all-cache action.
 */
object ResponseCache {

    private const val TAG = "ResponseCache"

    @JvmStatic
    val cacheDir: File
        get() = File(AppContextProvider.getApp().applicationContext.cacheDir, "ApiResponses")

    /** The file name of [key]'s entry (an MD5 of the key, so any key gives a valid name). */
    @JvmStatic
    fun fileNameFor(key: String?): String? {
        if (key.isNullOrEmpty()) return null
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return "api_" + digest.joinToString("") { "%02x".format(it) }
    }

    /** The cached body of [key], or null when there is none or it has expired. */
    @JvmStatic
    fun readCache(key: String, verbose: Boolean): String? {
        val file = File(cacheDir, fileNameFor(key) ?: return null)
        if (!file.exists()) {
            if (verbose) Log.d(TAG, "no cached response for $key")
            return null
        }
        return try {
            val text = file.readText()
            val newline = text.indexOf('\n')
            val expiresAt = if (newline > 0) text.substring(0, newline).toLongOrNull() else null
            if (expiresAt == null || expiresAt < System.currentTimeMillis()) {
                // A stale or unreadable entry is dropped, so the next request goes to the server.
                file.delete()
                if (verbose) Log.d(TAG, "cached response for $key has expired")
                null
            } else {
                if (verbose) Log.d(TAG, "cached response for $key found")
                text.substring(newline + 1)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /** Stores [body] as [key]'s entry for [expiresAfterSeconds] seconds. */
    @JvmStatic
    fun writeCache(key: String, body: String, expiresAfterSeconds: Int) {
        val name = fileNameFor(key) ?: return
        try {
            val dir = cacheDir
            dir.mkdirs()
            val expiresAt = System.currentTimeMillis() + expiresAfterSeconds * 1000L
            File(dir, name).writeText(expiresAt.toString() + "\n" + body)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Drops [key]'s entry; true when a file was deleted. */
    @JvmStatic
    fun remove(key: String): Boolean {
        val name = fileNameFor(key) ?: return false
        val file = File(cacheDir, name)
        return file.exists() && file.delete()
    }
}
