/*
 * Holds one callback and hands it to nodes: create makes a node storing it, and update replaces it
 * on an existing node.
 */
package unnamed

import kotlin.jvm.functions.Function1

internal class GloballyPositionedElement(
    val callback: Function1<*, *>
) : az7() {

    override fun create(): ModifierNode {
        val pl = pl8()
        pl.a = callback
        return pl
    }

    override fun update(uy: ModifierNode) {
        val pl = uy as pl8
        pl.a = callback
    }

    /**
     * Equal only when both hold the same callback instance, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is GloballyPositionedElement &&
                        this.callback === other.callback)
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }

    override fun inspectableProperties(vd: NamedValue) {
        vd.name = "onGloballyPositioned"
        vd.listeners.b(this.callback, "onGloballyPositioned");
    }
}
