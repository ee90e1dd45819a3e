/*
 * Reads a float resource from the current composition's Resources, using Resources.getFloat on API
 * 29 and later and a TypedValue lookup on older versions.
 */
package zendesk.ui.android.compose.utils

import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources

/** Per-thread TypedValue reused by floatResources below API 29. */
private val typedValueCache = ThreadLocal<TypedValue>()

@Composable
fun floatResources(id: Int): Float {
    val resources = LocalResources.current
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        resources.getFloat(id)
    } else {
        // Reuse a per-thread TypedValue instead of allocating one on every lookup.
        var value = typedValueCache.get()
        if (value == null) {
            value = TypedValue()
            typedValueCache.set(value)
        }
        // resolveRefs is true, so a reference to another resource is followed to its final value
        // before the type check.
        resources.getValue(id, value, true)
        if (value.type == TypedValue.TYPE_FLOAT) {
            value.float
        } else {
            // Any value that is not a float, such as a dimension or an integer, is rejected with a
            // message giving the resource id and type in hex.
            throw Resources.NotFoundException(
                "Resource ID #0x${Integer.toHexString(id)} type " +
                    "#0x${Integer.toHexString(value.type)} is not valid",
            )
        }
    }
}
