/*
 * Walks a CustomLinkedMap's circular node list from the node after header back to header,
 * returning node values when kind is 1 and the nodes themselves otherwise. It snapshots modCount
 * and checks it on each step, and can remove the last returned node.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedMapIterator implements Iterator {
    public final int kind;
    public final CustomLinkedMap map;
    public LinkedNode current;
    public int expectedModCount;
    public LinkedNode next;

    public LinkedMapIterator(CustomLinkedMap customLinkedMap, int i) {
        this.kind = i;
        this.map = customLinkedMap;
        this.next = customLinkedMap.header.next;
        this.expectedModCount = customLinkedMap.modCount;
    }

    public final Object nextEntry() {
        return nextNode();
    }

    public final LinkedNode nextNode() {
        LinkedNode linkedNode = this.next;
        CustomLinkedMap customLinkedMap = this.map;
        if (linkedNode == customLinkedMap.header) {
            ChecksHelper.failNoSuchElement();
            return null;
        }
        // A modCount change not made through this iterator's remove makes the next step fail
        // instead of continuing.
        if (customLinkedMap.modCount != this.expectedModCount) {
            FailureThrower.failConcurrentModification();
            return null;
        }
        this.next = linkedNode.next;
        this.current = linkedNode;
        return linkedNode;
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.map.header;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextNode().value;
            default:
                return nextEntry();
        }
    }

    @Override
    public final void remove() {
        LinkedNode linkedNode = this.current;
        if (linkedNode == null) {
            com.zalmeza.android.fpjs_pro_internal.u8.g();
            return;
        }
        // removeInternal changes modCount, so the snapshot is refreshed; current is cleared so a
        // second remove without next takes the null branch.
        this.map.removeInternal(linkedNode, true);
        this.current = null;
        this.expectedModCount = this.map.modCount;
    }
}
