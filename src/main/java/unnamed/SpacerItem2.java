/*
 * A spacer item whose superclass arguments and identity both come from its SpacerType, so equality
 * and hashing depend only on type.
 */
package unnamed;

public final class SpacerItem2 extends SpacerItem {
    public final SpacerType type;
    public SpacerItem2(SpacerType spacerType) {
        // ZERO passes 2 as the second argument and every other type passes 1; only SPACE passes 2
        // as the third argument, and the others pass null.
        super(SpacerFields.defaultField, spacerType == SpacerType.ZERO ? 2 : 1, spacerType == SpacerType.SPACE ? Integer.valueOf(2) : null);
        this.type = spacerType;
    }
    @Override
    public final boolean equals(Object obj) {
        // Null and objects of other classes are never equal.
        if (obj instanceof SpacerItem2) {
            SpacerType otherType = ((SpacerItem2) obj).type;
            if (this.type == otherType) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
