/*
 * Selector condition for only-child and only-of-type matching. matches counts the children of the
 * node's parent that match the type name, the node itself included, or counts every child when no
 * name applies. It succeeds when exactly one is found. A node without a parent always matches.
 */
package unnamed;

import java.util.Iterator;

public final class OnlyOfTypeSelector implements SelectorCondition {
    public final boolean ofType;
    public final String typeName;

    @Override
    public final boolean matches(StyledNode node) {
        boolean ofType = this.ofType;
        String str = this.typeName;
        // With ofType and no configured name, the node's own tag is used; for example, a p node
        // matches only if it is its parent's sole p child.
        if (ofType && str == null) {
            str = node.getTagName();
        }
        NodeContainer parent = node.parentNode;
        int i;
        if (parent != null) {
            i = 0;
            Iterator iterator = parent.getChildNodes().iterator();
            while (iterator.hasNext()) {
                StyledNode child = (StyledNode) iterator.next();
                // A null name counts every sibling, so only-child fails as soon as the parent has
                // two children.
                if (str == null || child.getTagName().equals(str)) {
                    i++;
                }
            }
        } else {
            // A parentless node is counted as its own single match.
            i = 1;
        }
        return i == 1;
    }

    @Override
    public final String toString() {
        if (this.ofType) {
            return CurrencyFormatter.concat("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }

    public OnlyOfTypeSelector(boolean ofType, String typeName) {
        this.ofType = ofType;
        this.typeName = typeName;
    }
}
