/*
 * Immutable value of a text direction, an offset and a selectable id, whose equality, hash and
 * text form are all built from those three fields.
 */
package unnamed;

public final class AnchorInfo {
    public final TextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(TextDirection direction, int offset, long selectableId) {
        super();
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnchorInfo)) {
            return false;
        } else {
            AnchorInfo info = (AnchorInfo) other;
            // Direction is compared with != rather than equals(), so two distinct direction
            // objects make the anchors unequal even if they would compare equal.
            if (this.direction != info.direction) {
                return false;
            } else if (this.offset != info.offset) {
                return false;
            } else {
                return this.selectableId == info.selectableId;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.direction.hashCode();
        result = result * 31 + this.offset;
        int prefix = result * 31;
        // The long id is folded into an int by XORing its upper 32 bits onto the lower 32. For
        // example, id (1L << 32) | 1 gives 1 ^ 1 = 0 in the low half.
        return prefix + (int) (this.selectableId ^ this.selectableId >>> 32);
    }

    @Override
    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
