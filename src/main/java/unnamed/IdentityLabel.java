/*
 * Pairs an object with a label and compares by the object's identity, not its equals, together
 * with the label text; hashCode mixes the identity hash with the label hash, so equal instances
 * hash alike.
 */
package unnamed;

public final class IdentityLabel {
    public final Object target;

    public final String label;

    public IdentityLabel(Object target, String label) {
        this.target = target;
        this.label = label;
    }

    /**
     * Formats label@identityHash: a label "view" and identity hash 42 give "view@42".
     */
    public final String identityString() {
        StringBuilder builder = new StringBuilder();

        builder.append(label).append('@').append(System.identityHashCode(target));

        String result = builder.toString();

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;

        if (this == other) {
            result = true;
        } else if (other instanceof IdentityLabel) {
            IdentityLabel otherLabel = (IdentityLabel) other;
            if (target == otherLabel.target
                    && label.equals(otherLabel.label)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int result = System.identityHashCode(target);
        result = result * 31 + label.hashCode();
        return result;
    }
}
