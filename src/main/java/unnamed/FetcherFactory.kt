/*
 * Picks a fetcher using the type code fixed at construction. Codes 1, 2, 4 and 5 always build one.
 * Codes 0 and 3, and any unlisted code, return null unless the Uri is an asset, content or
 * android.resource one.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer

class FetcherFactory<T : Any>(val type: Int) : Factory<T> {
    /**
     * The data is cast by code, so a value of the wrong type throws ClassCastException.
     */
    override fun create(data: T, options: Options): Fetcher? {
        return when (type) {
            0 -> if ((data as Uri).isAndroidAssetUri()) UriFetcher(data, options, 0) else null
            1 -> MemoryDataFetcher(data as Bitmap, options, 0)
            2 -> MemoryDataFetcher(data as ByteBuffer, options, 1)
            3 -> if ((data as Uri).scheme == "content") ContentUriFetcher(data, options) else null
            4 -> MemoryDataFetcher(data as Drawable, options, 2)
            5 -> FileFetcher(data as File)
            else -> if ((data as Uri).scheme == "android.resource") UriFetcher(data, options, 1) else null
        }
    }
}
