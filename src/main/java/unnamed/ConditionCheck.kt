/*
 * Checks whether a holder's own item is the entry item in its active state; kinds 0 and 1 return
 * false for a null holder and otherwise delegate to kind 2.
 */
package unnamed

class ConditionCheck(val holder: ActiveItemHolder?, val kind: Int): () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> if (holder != null) ConditionCheck(holder, 2).invoke() as Boolean else false
            1 -> if (holder != null) ConditionCheck(holder, 2).invoke() as Boolean else false
            else -> {
                val ownItem = holder!!.ownItem
                val state = holder.activeState.value as ActiveItemState?
                // True when this holder's item is the currently active one
                ownItem == state?.entry?.item
            }
        }
    }
}
