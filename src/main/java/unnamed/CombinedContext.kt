package unnamed

class CombinedContext(val left: Modifier2, val element: Modifier2 ) : Modifier2 {
    override fun equals(other: Any?): Boolean =
        other is CombinedContext && this.left == other.left && this.element == other.element

    /**
     * Both parts go into the hash, consistent with equals.
     */
    override fun hashCode(): Int = element.hashCode() * 31 + left.hashCode()

    override fun toString(): String = "[${foldIn("") { acc, element -> if (acc.isEmpty()) {
        element.toString()
    }else{
        "$acc, $element"
    }}}]"


    /**
     * Left is folded first, so elements come out in chain order, for example "[a, b]".
     */
    override fun <R : Any?> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R = element.foldIn(left.foldIn(initial, operation), operation)



    override fun all(predicate: (Modifier2.Element) -> Boolean):Boolean{
        // Element is not checked when left already fails.
        return left.all(predicate)&&element.all(predicate)
    }

    override fun then(other: Modifier2): Modifier2 = ModifierOps.chain(this, other)

}
