package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Unattached nodes return true and leave ref untouched, so ref keeps its previous value.
 */
class AttachedNodeCapture(val ref: Ref.ObjectRef<VisitableNode>) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    // Records the first attached node and returns false for it
    override fun invoke(it: Any?): Boolean {
        val node = it as VisitableNode
        return if ((node as NodeDelegate).node.isAttached) {
            ref.element = node
            false
        } else {
            true
        }
    }
}
