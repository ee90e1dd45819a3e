/*
 * Runs one of two actions chosen by mode: mode 0 casts the argument to ovc, sets owner.d to true
 * and calls owner.f. Any other mode casts it to qp3 and runs owner.b after passing owner.k and
 * owner.l to K.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OverlayLambda(
    val owner: lwc,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                obj as ovc
                owner.d = true
                owner.f.invoke()
            }
            else -> {
                val scope = obj as qp3
                val block = owner.b
                val offsetX = owner.k
                val offsetY = owner.l
                val context = scope.N()
                val size = context.u()
                context.q().g()
                // The finally block calls o() and J(size) even when block.a throws, so the earlier
                // g() call is always paired.
                try {
                    (context.b as rc2).K(offsetX, offsetY, 0L)
                    block.a(scope)
                } finally {
                    context.q().o()
                    context.J(size)
                }
            }
        }
    }
}
