/*
 * Node predicate whose test is fixed by kind, with toString naming it. Kind 0, "empty", rejects a
 * container that has children and accepts any other node; kind 1, "root", accepts only nodes
 * without a parent; any other kind, "target", matches nothing.
 */
package unnamed;

public final class NodeMatcher implements NodePredicate {
    public final int kind;

    public NodeMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(NodeBase node) {
        boolean isNotEmpty = true;
        switch (kind) {
            case 0 -> {
                if (node instanceof ContainerNode cn && cn.getChildren().size() != 0) {
                    isNotEmpty = false;
                }
            }
            case 1 -> {
                if (node.parent != null) {
                    isNotEmpty = false;
                }
            }
            default -> isNotEmpty = false;
        }
        return isNotEmpty;
    }

    @Override
    public final String toString() {
        String res = switch (kind) {
            case 0 -> "empty";
            case 1 -> "root";
            default -> "target";
        };
        return res;
    }
}
