/*
 * Resolves every SizeRequest, ignoring it, to a square Size2 whose sides both equal the longer
 * display edge: 1080 by 2400 pixels gives 2400 by 2400. Equality and hashing follow the wrapped
 * Context.
 */
package unnamed

import android.content.Context

class ScreenSizeSource(val context: Context) : SizeSource {

    override fun resolve(request: SizeRequest): Any {
        val displayMetrics = context.getResources().getDisplayMetrics()
        val maxOf = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val bound = BoundSpecInt(maxOf)
        return Size2(bound, bound)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ScreenSizeSource && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
