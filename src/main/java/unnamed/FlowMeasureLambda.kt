/*
 * Two-argument function that forwards to n9f.a, passing true only when variant is 0 and converting
 * the second argument to Float.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class FlowMeasureLambda(
    val items: Array<ym5>,
    val variant: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> n9f.a(p1 as ec9, true, items, (p2 as Number).toFloat())
            else -> n9f.a(p1 as ec9, false, items, (p2 as Number).toFloat())
        }
    }
}
