/*
 * Forwards layout state and size spec to the wrapped FormatStructure, and takes equality, hashing
 * and its printed form from that structure.
 */
package unnamed

// Wrapper around a format structure, compared by the wrapped value
internal class BasicFormatStructureWrapper(val delegate: FormatStructure) : BaseMarker {
    override fun layoutState(): LayoutState = delegate.layoutState()
    
    override fun sizeSpec(): SizeSpec = delegate.sizeSpec()

    override fun equals(other: Any?): Boolean {
        // Other BaseMarker types never equal this wrapper, even when they hold the same structure.
        return if (other is BasicFormatStructureWrapper) {
            this.delegate == other.delegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
    
    override fun toString(): String {
        return "BasicFormatStructure($delegate)"
    }
}
