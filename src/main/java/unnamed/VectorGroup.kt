/*
 * A vector group node holding a name, transform values, clip path data and child nodes, with value
 * equality over all of these and iteration over its children through GroupIterator.
 */
package unnamed

class VectorGroup(
    val name: String,
    val rotate: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translateX: Float,
    val translateY: Float,
    val clipPathData: List<*>,
    children: ArrayList<VectorNode?>,
) : VectorNode(), Iterable<VectorNode?> {
    /**
     * The constructor's ArrayList is kept as the same object behind a read-only List type, so
     * changes made through the caller's reference show here.
     */
    val children: List<VectorNode?> = children

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other != null && other is VectorGroup) {
                val group: VectorGroup = other
                if (!(this.name == other.name)) {
                    return false
                } else if (this.rotate == group.rotate
                    && this.pivotX == group.pivotX
                    && this.pivotY == group.pivotY
                    && this.scaleX == group.scaleX
                    && this.scaleY == group.scaleY
                    && this.translateX == group.translateX
                    && this.translateY == group.translateY
                ) {
                    return if (this.clipPathData == group.clipPathData) this.children == group.children else false
                }
            }
            return false
        }
    }

    override fun hashCode(): Int {
        // The name hash is multiplied by 31 before the first float is mixed in; the children's
        // hash is added last without a further multiplier.
        var result: Int = this.name.hashCode()
        result = CommonHelpers.hashFloat(result * 31, this.rotate, 31)
        result = CommonHelpers.hashFloat(result, this.pivotX, 31)
        result = CommonHelpers.hashFloat(result, this.pivotY, 31)
        result = CommonHelpers.hashFloat(result, this.scaleX, 31)
        result = CommonHelpers.hashFloat(result, this.scaleY, 31)
        result = CommonHelpers.hashFloat(result, this.translateX, 31)
        result = LayoutInflaterHelper.hashCombine(CommonHelpers.hashFloat(result, this.translateY, 31), 31, this.clipPathData)
        return result + this.children.hashCode()
    }

    override fun iterator(): Iterator<VectorNode?> {
        return GroupIterator(this)
    }
}
