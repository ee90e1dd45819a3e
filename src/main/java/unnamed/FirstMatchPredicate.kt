package unnamed

import kotlin.jvm.internal.Ref

/**
 * Keeps the first node whose flag is set in [resultRef]; always returns true.
 */
class FirstMatchPredicate(
    val resultRef: Ref.ObjectRef<KNode?>
) : (KNode) -> Boolean {
    override fun invoke(knode: KNode): Boolean {
        if (resultRef.element == null && knode.isFirstMatch) {
            resultRef.element = knode
        }
        // Returning true for every node means the walk is never cut short; later flagged nodes are
        // ignored because resultRef is already set.
        return true
    }
}
