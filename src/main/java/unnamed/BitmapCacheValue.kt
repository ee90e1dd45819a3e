/*
 * Pairs a bitmap with extra map entries; toString labels it Value.
 */
package unnamed

import android.graphics.Bitmap

data class BitmapCacheValue(val bitmap: Bitmap, val extras: Map<Any?, Any?>) {
    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
}
