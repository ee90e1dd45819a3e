/*
 * Group node in a tree of typed entries: it keeps leaf children and nested groups in separate
 * lists and looks up the first child of either kind by type id. toString prints the type through
 * fourCcToString, followed by both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeNodeGroup extends DragCallback {
    public final long timestamp;
    public final ArrayList leaves;
    public final ArrayList containers;

    /**
     * The lists start empty and are filled by callers through the public fields.
     */
    public TreeNodeGroup(int kind, long timestamp) {
        super(kind, 4);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Override
    public final String toString() {
        return DragCallback.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }

    /**
     * Linear scan that returns the first nested group whose type equals id, or null. With
     * duplicate types, later matches are never returned, and findLeaf behaves the same for leaves.
     */
    public final TreeNodeGroup findContainer(int id) {
        ArrayList arrayList = this.containers;
        int l = arrayList.size();
        for (int i2 = 0; i2 < l; i2++) {
            TreeNodeGroup position = (TreeNodeGroup) arrayList.get(i2);
            if (position.type == id) {
                return position;
            }
        }
        return null;
    }

    public final TreeNodeLeaf findLeaf(int id) {
        ArrayList arrayList = this.leaves;
        int l = arrayList.size();
        for (int i2 = 0; i2 < l; i2++) {
            TreeNodeLeaf position = (TreeNodeLeaf) arrayList.get(i2);
            if (position.type == id) {
                return position;
            }
        }
        return null;
    }
}
