/*
 * Holds a selection's two anchors and whether its handles have crossed.
 */
package unnamed

data class Selection2(val start: SelectionAnchor, val end: SelectionAnchor, val handlesCrossed: Boolean) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
