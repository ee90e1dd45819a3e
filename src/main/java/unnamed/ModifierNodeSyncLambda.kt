/*
 * The walk is skipped unless the aggregate kind set of delegate.f has bit 8. For each entry with
 * bit 8, an inner loop visits nodes starting from that entry. An fva node is applied to
 * result.element. An sc3 node with bit 8 expands into those of its delegates that also carry bit
 * 8. Extra delegates go onto a q48 vector that is created only when needed, and the next node
 * comes from rc3.b(mutableVector).
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Walks the owner's node chain from the tail towards the head and lets every node of kind 8
// apply its properties to the configuration held by [result].
class ModifierNodeSyncLambda(
    val owner: kv6,
    val result: Ref.ObjectRef<ava>
) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val delegate = owner.E
        if ((delegate.f.aggregateChildKindSet
                    and 8) != 0
        ) {
            var child = delegate.e
            while (child != null) {
                if ((child.kindSet and 8) != 0) {
                    var node: uy7? = child
                    var mutableVector: q48? = null
                    while (node != null) {
                        if (node is fva) {
                            val focusNode = node
                            // When y() is true, result.element is replaced by a fresh ava with d
                            // set, so whatever earlier nodes wrote to the old element is no longer
                            // held in result.
                            val hadOldValue = focusNode.y()
                            if (hadOldValue) {
                                result.element = ava()
                                val focusProperties = result.element
                                focusProperties.d = true
                            }
                            if (focusNode.b0()) {
                                val focusProperties = result.element
                                focusProperties.c = true
                            }
                            // a0 runs for every fva node, after the flags above are set, with
                            // whatever element result holds at that point.
                            focusNode.a0(result.element)
                        } else if ((node.kindSet and 8) != 0 && node is sc3) {
                            var delegate: uy7? = node.b
                            var count = 0
                            // Example: delegates A (bit 8), B (no bit 8) and C (bit 8) give count
                            // 1 at A, so node becomes A; at C the count is 2, so A and C are
                            // pushed onto the vector and node is cleared.
                            while (delegate != null) {
                                if ((delegate.kindSet and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (mutableVector == null) {
                                            mutableVector = q48(
                                                arrayOfNulls<uy7>(
                                                    16
                                                )
                                            )
                                        }
                                        if (node != null) {
                                            mutableVector.b(node)
                                            node = null
                                        }
                                        mutableVector.b(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With exactly one matching delegate the loop continues on it directly
                            // and leaves the vector untouched; with none or several, the next node
                            // is taken from rc3.b.
                            if (count == 1) continue
                        }
                        node = rc3.b(mutableVector)
                    }
                }
                child = child.parent
            }
        }
    }
}
