/*
 * List iterator over a PersistentVector whose elements sit in a trie of 32-wide nodes plus a tail
 * array. Positions below the trie's element count are served by a TrieIterator, and later
 * positions are read straight from tail. Every operation first compares the vector's modification
 * count. add, remove and set change the vector through its own methods, then resync size, the
 * expected count and the trie iterator via updateLeaf so that iteration can carry on.
 */
package unnamed;

public final class VectorListIterator extends AbstractListIterator {
    public final PersistentVector vector;
    /**
     * Snapshot of vector.getModCount(); a mismatch means the vector was changed by something other
     * than this iterator.
     */
    public int expectedModCount;
    /**
     * Index of the element last returned by next or previous. It is -1 at the start and after add
     * or remove, and while it is -1, remove and set do not proceed.
     */
    public int lastReturnedIndex;
    public TrieIterator leafIterator;

    public VectorListIterator(PersistentVector vec, int index) {
        super(index, vec.size, 0);
        this.vector = vec;
        this.expectedModCount = this.vector.getModCount();
        this.lastReturnedIndex = -1;
        this.updateLeaf();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            FailureThrower.throwConcurrentModification();
        }
    }

    @Override
    public final void add(Object object) {
        this.checkForComodification();
        this.vector.add(this.index, object);
        ++this.index;
        this.size = this.vector.getSize();
        this.expectedModCount = this.vector.getModCount();
        this.lastReturnedIndex = -1;
        this.updateLeaf();
    }

    public final void updateLeaf() {
        Object[] node = this.vector.root;

        if (node == null) {
            this.leafIterator = null;
        } else {
            // Number of elements held in the trie: size - 1 rounded down to a multiple of 32. Size
            // 70 gives 64, leaving 6 in the tail; size 32 gives 0.
            int rootSize = this.vector.size - 1;
            rootSize &= -32;

            // The trie iterator's index is capped at rootSize, so a cursor inside the tail parks
            // it at the trie's end.
            int realIndex = this.index > rootSize ? rootSize : this.index;
            // Each trie level uses 5 bits of the index, so a shift of 5 means a height of 2.
            int height = this.vector.shift / 5 + 1;
            if (this.leafIterator == null) {
                this.leafIterator = new TrieIterator(node, realIndex, rootSize, height);
            } else {
                TrieIterator trieIterator = this.leafIterator;
                trieIterator.index = realIndex;
                trieIterator.size = rootSize;
                trieIterator.height = height;
                if (trieIterator.path.length < height) {
                    trieIterator.path = new Object[height];
                }
                trieIterator.path[0] = node;
                // At rootSize the path is filled for the last trie element (index - 1) and the
                // right-edge flag is set, matching the state after that element has been returned.
                int adjustedIndex = realIndex == rootSize ? 1 : 0;

                trieIterator.isInRightEdge = adjustedIndex != 0;

                trieIterator.fillPath(realIndex - adjustedIndex, 1);
            }
        }
    }

    @Override
    public final Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            this.lastReturnedIndex = this.index;
            if (this.leafIterator == null) {
                return this.vector.tail[this.index++];
            }
            if (this.leafIterator.hasNext()) {
                ++this.index;
                return this.leafIterator.next();
            }
            // Once the trie is exhausted, tail positions are offset by the trie's element count;
            // with 64 in the trie, index 66 reads tail[2].
            return this.vector.tail[this.index++ - this.leafIterator.size];
        } else {
            ChecksHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            this.lastReturnedIndex = this.index - 1;
            if (this.leafIterator == null) {
                return this.vector.tail[--this.index];
            }
            int leafSize = this.leafIterator.size;
            // A cursor past the trie steps back within the tail, while one at or below leafSize
            // takes its previous element from the trie.
            if (this.index > leafSize) {
                return this.vector.tail[--this.index - leafSize];
            }
            --this.index;
            return this.leafIterator.previous();
        } else {
            ChecksHelper.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        if (this.lastReturnedIndex != -1) {
            this.vector.removeAt(this.lastReturnedIndex);
            // After next, the removed element sits before the cursor, so the cursor moves back
            // one; after previous, the cursor already precedes it and stays put.
            if (this.lastReturnedIndex < this.index) {
                this.index = this.lastReturnedIndex;
            }

            this.size = this.vector.getSize();
            this.expectedModCount = this.vector.getModCount();
            this.lastReturnedIndex = -1;
            this.updateLeaf();
        } else {
            com.zalmeza.android.fpjs_pro_internal.u8.g();
        }
    }

    @Override
    public final void set(Object object) {
        this.checkForComodification();
        if (this.lastReturnedIndex != -1) {
            this.vector.set(this.lastReturnedIndex, object);
            // set leaves the size unchanged, so only the mod count and the trie path are
            // refreshed, and lastReturnedIndex is kept so set can be called again.
            this.expectedModCount = this.vector.getModCount();
            this.updateLeaf();
        } else {
            com.zalmeza.android.fpjs_pro_internal.u8.g();
        }
    }
}
