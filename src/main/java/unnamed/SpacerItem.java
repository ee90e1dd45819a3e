/*
 * A FieldFormat keyed by a Padding type. ZERO passes 2 as the second super argument and every
 * other type passes 1; only SPACE passes Integer 2 as the third, and the rest pass null. equals
 * and hashCode use only spacerType, so items with the same padding are equal.
 */
package unnamed;

public final class SpacerItem extends FieldFormat {
    public final Padding spacerType;

    public SpacerItem(Padding spacerType) {
        super(FieldAccessors.DEFAULT, (spacerType == Padding.ZERO) ? 2 : 1, (spacerType == Padding.SPACE) ? Integer.valueOf(2) : null);
        this.spacerType = spacerType;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof SpacerItem) {
        return this.spacerType == ((SpacerItem)other).spacerType;
    }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.spacerType.hashCode();
    }
}
