/*
 * Describes a vector image by its name, default and viewport sizes, root, tint and mirroring.
 * Value equality covers all of these, while each instance also gets an id that equality ignores.
 */
package unnamed

class VectorImage(
    @JvmField val name: String,
    @JvmField val defaultWidth: Float,
    @JvmField val defaultHeight: Float,
    @JvmField val viewportWidth: Float,
    @JvmField val viewportHeight: Float,
    @JvmField val root: bxc,
    @JvmField val tintColor: Long,
    @JvmField val tintBlendMode: Int,
    @JvmField val autoMirror: Boolean
) {
    // Sequential instance id, handed out under the shared lock.
    @JvmField
    val id: Int = synchronized(lock) { nextId++ }

    /**
     * The id is not compared, so two images built from the same values are equal even though their
     * ids differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is VectorImage) {
                // Viewport sizes are compared with plain ==, while the default sizes and tint
                // color go through helper calls.
                if (this.name == other.name && wn3.b(defaultWidth, other.defaultWidth) && wn3.b(defaultHeight, other.defaultHeight) && viewportWidth == other.viewportWidth && viewportHeight == other.viewportHeight
                    && this.root == other.root && w22.c(tintColor, other.tintColor) && tintBlendMode == other.tintBlendMode && autoMirror == other.autoMirror
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // hashCode covers the same fields as equals and leaves out the id, so equal images hash
        // alike.
        val sizeHash = n6d.g(n6d.g(n6d.g(n6d.g(name.hashCode() * 31, defaultWidth, 31), defaultHeight, 31), viewportWidth, 31), viewportHeight, 31)
        val rootHash = (root.hashCode() + sizeHash) * 31
        val unused = w22.k
        // 1231 and 1237 are Boolean.hashCode values for true and false.
        return ((xkc.a(this.tintColor) + rootHash) * 31 + tintBlendMode) * 31 + (if (this.autoMirror) 1231 else 1237)
    }

    companion object {
        /**
         * Shared counter; this class increments it only inside the lock, so instances constructed
         * at the same time get distinct ids.
         */
        @JvmField
        var nextId: Int = 0

        @JvmField
        val lock: ycf = ycf(18)
    }
}
