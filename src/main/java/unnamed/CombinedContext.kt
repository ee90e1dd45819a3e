/*
 * Joins two modifiers into one node. Folding, the all check and toString visit left before
 * element, and chaining a further modifier is handed to ModifierOps.
 */
package unnamed

import androidx.compose.ui.Modifier

class CombinedContext(val left: Modifier, val element: Modifier ) : Modifier {
    override fun equals(other: Any?): Boolean =
        other is CombinedContext && this.left == other.left && this.element == other.element

    override fun hashCode(): Int = element.hashCode() * 31 + left.hashCode()

    override fun toString(): String = "[${foldIn("") { acc, element -> if (acc.isEmpty()) {
        element.toString()
    }else{
        "$acc, $element"
    }}}]"


    /**
     * For A then B, A's elements reach operation first, because left's fold result becomes the
     * seed of element's fold.
     */
    override fun <R : Any?> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = element.foldIn(left.foldIn(initial, operation), operation)



    override fun all(predicate: (Modifier.Element) -> Boolean):Boolean{
        return left.all(predicate)&&element.all(predicate)
    }

    override fun then(other: Modifier): Modifier = ModifierOps.chain(this, other)

}
