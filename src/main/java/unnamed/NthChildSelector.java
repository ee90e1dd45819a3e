/*
 * Matches an element by its 1-based position among its siblings, counted from the first or from
 * the last, against the pattern step·n+offset. When a tag name applies, only siblings with that
 * tag are counted.
 */
package unnamed;

import java.util.List;

public final class NthChildSelector implements ElementMatcher {
    public final int step;
    public final int offset;
    public final boolean fromStart;
    public final boolean ofType;
    public final String typeName;

    public NthChildSelector(int i, int i2, boolean z, boolean z2, String str) {
        this.step = i;
        this.offset = i2;
        this.fromStart = z;
        this.ofType = z2;
        this.typeName = str;
    }

    @Override
    public final boolean matches(DocElement element) {
        int j = 0;
        int indexValue = 0;
        String string = typeName;
        // With ofType set and no fixed typeName, siblings are compared against the element's own
        // tag.
        if (ofType && string == null) {
            string = element.tagName();
        }
        DocContainer localName = element.parent;
        if (localName != null) {
            j = 0;
            // indexValue ends as the number of counted siblings before the element, and j as the
            // total number counted. An element without a parent counts as the only sibling.
            for (DocNode node : (List<DocNode>) localName.children()) {
                DocElement child = (DocElement) node;
                if (child == element) {
                    indexValue = j;
                }
                if (string != null && !child.tagName().equals(string)) {
                    continue;
                }
                j++;
            }
        } else {
            j = 1;
        }
        // For example, with 5 counted siblings and the element at index 1, n is 2 from the start
        // and 5-1=4 from the end.
        int n = fromStart ? indexValue + 1 : j - indexValue;
        if (step == 0) {
            if (n != offset) {
                return false;
            }
        } else {
            int i2 = n - offset;
            // A match needs n−offset to be zero, or a multiple of step with the same sign as step.
            // For 2n+1 with n=5, 4 divides by 2 and is positive, so it matches. For -n+3 with n=4,
            // the result 1 has a sign different from -1, so it fails.
            if (i2 % step != 0 || (Integer.signum(i2) != 0 && Integer.signum(i2) != Integer.signum(step))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        String string = fromStart ? "" : "last-";
        // %+d always prints the offset's sign, giving text such as nth-last-child(2n+1).
        return ofType ? String.format("nth-%schild(%dn%+d of type <%s>)", string, step, offset, typeName) : String.format("nth-%schild(%dn%+d)", string, step, offset);
    }
}
