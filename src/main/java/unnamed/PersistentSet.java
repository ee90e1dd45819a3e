/*
 * Set whose elements are the keys of a PersistentLinkedMap: size and membership delegate to the
 * map, and iteration uses a kind-1 LinkedSetIterator seeded with mutationId. EMPTY pairs the empty
 * map with MixedRoleHandler.variant3 as both mutation values.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class PersistentSet extends AbortException implements Set, Collection, KMappedMarker {

    public final Object mutationId;
    public final Object mutationOwner;
    public final PersistentLinkedMap root;

    public static final PersistentSet EMPTY = new PersistentSet(MixedRoleHandler.variant3,
            MixedRoleHandler.variant3, PersistentLinkedMap.EMPTY);

    public PersistentSet(final Object mutationId, final Object mutationOwner, PersistentLinkedMap root) {
        super(0);
        this.mutationId = mutationId;
        this.mutationOwner = mutationOwner;
        this.root = root;
    }

    @Override
    public final int getSize() {
        return this.root.size;
    }

    @Override
    public final boolean contains(Object key) {
        return this.root.containsKey(key);
    }

    @Override
    public final Iterator iterator() {
        return new LinkedSetIterator(this.mutationId, this.root, 1);
    }
}
