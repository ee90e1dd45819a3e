/*
 * Keeps the keys of a node's children, fetched by ItemNode.children with argument 4, that the
 * given map contains, along with the node's semantics.
 */
package unnamed;

import java.util.List;

public final class FilteredItemSet {
    public final IntIdSet filtered;

    public final NodeConfiguration context;

    public FilteredItemSet(ItemNode node, IntObjectMap2 nodes) {
        context = node.semantics;

        List<ItemNode> children = ItemNode.children(4, node);

        IntIdSet filtered = new IntIdSet(children.size());

        for (int i = 0, size = children.size(); i < size; i++) {
            ItemNode item = children.get(i);
            if (nodes.containsKey(item.key))
                filtered.add(item.key);
        }

        this.filtered = filtered;
    }
}
