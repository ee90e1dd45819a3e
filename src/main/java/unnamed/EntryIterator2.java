/*
 * Iterates map entries over one of two structures, picked by constructor and recorded in kind. The
 * tree constructor uses kind 0 with an EntryHelper, and the hash-map constructor uses kind 1 with
 * a SeekingMapIterator. hasNext, next and remove forward to that delegate after casting it by
 * kind. Each constructor first builds eight node iterators bound to this iterator and passes them
 * to the delegate.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator2 implements Iterator, mp6 {
    public final int kind;
    public final Object delegate;

    public EntryIterator2(Tree tree) {
        this.kind = 0;
        // Calling getClass on the tree makes a null tree fail with NullPointerException before any
        // helper is built.
        tree.getClass();
        // Eight segments are created, each given a reference to this iterator, and the EntryHelper
        // keeps them.
        LockSegment[] locks = new LockSegment[8];
        for (int index = 0; index < 8; index++) {
            locks[index] = new TreeNodeIterator(this);
        }
        this.delegate = new EntryHelper(tree, locks);
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // hasNext reads a field on the delegate rather than computing anything. Its value
                // is whatever state the delegate's last step left.
                return ((EntryHelper) this.delegate).hasNext;
            default:
                return ((SeekingMapIterator) this.delegate).hasNext;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return (Map.Entry) ((EntryHelper) this.delegate).next();
            default:
                return (Map.Entry) ((SeekingMapIterator) this.delegate).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                ((EntryHelper) this.delegate).remove();
                return;
            default:
                ((SeekingMapIterator) this.delegate).remove();
                return;
        }
    }

    public EntryIterator2(AbstractHashMap map) {
        this.kind = 1;
        LockSegment[] segments = new LockSegment[8];
        for (int i = 0; i < 8; i++) {
            segments[i] = new MapNodeIterator(this);
        }
        // The kind 1 delegate receives the map and the eight segments, mirroring the tree
        // constructor.
        this.delegate = new SeekingMapIterator(map, segments);
    }
}
