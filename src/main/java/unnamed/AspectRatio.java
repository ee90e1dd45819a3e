/*
 * Immutable pair of an AlignType and a ScaleMode with value equality; NONE pairs AlignType.none
 * with no scaling, and DEFAULT pairs xMidYMid with meet.
 */
package unnamed;

import java.util.Objects;

public final class AspectRatio {
    public static final AspectRatio NONE = new AspectRatio(AlignType.none, null);
    public static final AspectRatio DEFAULT = new AspectRatio(AlignType.xMidYMid, ScaleMode.meet);
    public final AlignType align;
    public final ScaleMode scaling;

    public AspectRatio(AlignType align, ScaleMode scaling) {
        this.align = align;
        this.scaling = scaling;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> cls = other.getClass();
            // Only an object of exactly this class can be equal. Both fields are compared with ==,
            // so a null scaling, as in NONE, equals only another null.
            if (AspectRatio.class != cls) {
                return false;
            }
            AspectRatio a = (AspectRatio) other;
            return (this.align == a.align) && (this.scaling == a.scaling);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.align, this.scaling);
    }

    @Override
    public final String toString() {
        // Joins the two fields with a space; a null scaling prints as "null".
        return this.align + " " + this.scaling;
    }
}
