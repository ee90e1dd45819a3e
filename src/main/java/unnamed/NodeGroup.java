/*
 * A tree node that forwards a double or long value, with its dispatch context and request type,
 * depth first to each child in list order. A node without children does nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeGroup {

    public final ArrayList<NodeGroup> children;

    /**
     * The children graph must have no cycles, or dispatch recurses without end.
     */
    public NodeGroup(ArrayList<NodeGroup> list) {
        this.children = list;
    }

    public final void dispatchDouble(double d, DispatchContext dispatchContext, RequestType requestType) {
        ArrayList<NodeGroup> children = this.children;
        // The size is read once, so children appended during dispatch are not visited in this
        // pass. Removing children mid-loop can index past the end of the list.
        int size = children.size();
        int i = 0;
        while (i < size) {
            NodeGroup child = children.get(i);
            i++;
            child.dispatchDouble(d, dispatchContext, requestType);
        }
    }

    public final void dispatchLong(long j, DispatchContext dispatchContext, RequestType requestType) {
        ArrayList<NodeGroup> children = this.children;
        int size = children.size();
        int i = 0;
        while (i < size) {
            NodeGroup child = children.get(i);
            i++;
            child.dispatchLong(j, dispatchContext, requestType);
        }
    }
}
