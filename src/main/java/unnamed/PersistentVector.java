/*
 * A persistent list of more than 32 elements, kept as a trie of 32-slot arrays plus a separate
 * tail array that holds the last elements. Each update copies only the arrays on the path it
 * touches and returns a new vector, so this one stays unchanged and shares the rest. r() gives the
 * first tail index, and get, h, b and g compare an index with it to choose between tail and trie.
 * Appends fill the tail; n and o push a full tail into the trie and add a root level when it is
 * full. g removes through p and q, and q pulls the trie's last leaf back through l when the tail
 * would empty.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

import kotlin.collections.ArraysKt;

public final class PersistentVector extends AbstractPersistentList {
    /**
     * Root of the trie: at shift e its children are nodes of shift e-5, down to leaves of
     * elements.
     */
    public final Object[] b;
    /**
     * Tail array holding the elements from r() to d-1; every update copies it at 32 slots and
     * leaves unused slots null.
     */
    public final Object[] c;
    public final int d;
    /**
     * Shift of the root level, a multiple of 5. At 5 the root's children are leaves, so the trie
     * holds up to 32 leaves, or 1024 elements.
     */
    public final int e;

    public PersistentVector(Object[] root, Object[] tail, int size, int rootShift) {
        this.b = root;
        this.c = tail;
        this.d = size;
        this.e = rootShift;
        // The trie must already hold one full leaf, so sizes of 32 or fewer are reported through
        // Preconditions3.fail.
        if (a() <= 32) {
            Preconditions3.fail("Trie-based persistent vector should have at least 33 elements, got " + a());
        }
    }

    // Inserts the element at index into the subtree; the element pushed out of each full leaf
    // is carried in the holder and inserted at the start of the next leaf.
    public static Object[] i(Object[] node, int shift, int index, Object element, ResultHolder2 carry) {
        int slot = BitOps.indexSegment(index, shift);
        if (shift == 0) {
            // When slot is 0 every element of the leaf moves, so a fresh array is enough;
            // otherwise the copy keeps the elements before slot.
            Object[] copy = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArraysKt.k(node, slot + 1, copy, slot, 31);
            // The leaf's last element has no room left, so it moves on through the holder to the
            // next leaf or out to the caller.
            carry.value = node[31];
            copy[slot] = element;
            return copy;
        }
        Object[] nodeCopy = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        nodeCopy[slot] = i((Object[]) node[slot], childShift, index, element, carry);
        int next = slot + 1;
        // The loop stops at the first empty sibling, so only occupied leaves to the right take the
        // carried element, each at index 0.
        while (next < 32 && nodeCopy[next] != null) {
            Object[] child = (Object[]) node[next];
            nodeCopy[next] = i(child, childShift, 0, carry.value, carry);
            next++;
        }
        return nodeCopy;
    }

    // Removes the last leaf of the subtree, storing it in the holder; returns null when the node becomes empty.
    public static Object[] l(Object[] node, int shift, int index, ResultHolder2 removed) {
        Object[] newChild;
        int slot = BitOps.indexSegment(index, shift);
        // At shift 5 the children are leaves, so the leaf at slot is the one removed.
        if (shift == 5) {
            removed.value = node[slot];
            newChild = null;
        } else {
            newChild = l((Object[]) node[slot], shift - 5, index, removed);
        }
        // A node left with no child at slot 0 is empty, so null propagates and the parent drops it
        // as well.
        if (newChild == null && slot == 0) {
            return null;
        }
        Object[] copy = Arrays.copyOf(node, 32);
        copy[slot] = newChild;
        return copy;
    }

    public static Object[] s(int shift, int index, Object element, Object[] node) {
        int slot = BitOps.indexSegment(index, shift);
        // Each level copies only the one node on the path, so the rest of the trie is shared with
        // the old vector.
        Object[] copy = Arrays.copyOf(node, 32);
        if (shift == 0) {
            copy[slot] = element;
            return copy;
        }
        copy[slot] = s(shift - 5, index, element, (Object[]) copy[slot]);
        return copy;
    }

    @Override
    public final int a() {
        return this.d;
    }

    @Override
    public final AbstractPersistentList b(int index, Object element) {
        int size = this.d;
        IndexChecks.checkPositionIndex(index, size);
        // index == size appends. An index in the tail goes to j. Otherwise i shifts the trie
        // right, and the element pushed off its last leaf becomes the tail's first element through
        // j at index 0.
        if (index == size) {
            return c(element);
        }
        int tailOffset = r();
        Object[] root = this.b;
        if (index >= tailOffset) {
            return j(element, root, index - tailOffset);
        }
        ResultHolder2 carry = new ResultHolder2(null);
        Object[] newRoot = i(root, this.e, index, element, carry);
        return j(carry.value, newRoot, 0);
    }

    @Override
    public final AbstractPersistentList c(Object element) {
        int tailOffset = r();
        int size = this.d;
        // The tail holds 1 to 32 elements. For size 70, r() is 64 and tailSize is 6, so the
        // element goes to slot 6 and the size becomes 71.
        int tailSize = size - tailOffset;
        Object[] root = this.b;
        Object[] tail = this.c;
        if (tailSize < 32) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[tailSize] = element;
            return new PersistentVector(root, newTail, size + 1, this.e);
        }
        Object[] newTail = new Object[32];
        newTail[0] = element;
        // The tail is full only when size is a multiple of 32. n then moves it into the trie, and
        // the new element starts a fresh tail.
        return n(root, tail, newTail);
    }

    @Override
    public final PersistentVectorBuilder e() {
        return new PersistentVectorBuilder(this, this.b, this.c, this.e);
    }

    @Override
    public final AbstractPersistentList f(Updater predicate) {
        PersistentVectorBuilder persistentVectorBuilder = new PersistentVectorBuilder(this, this.b, this.c, this.e);
        persistentVectorBuilder.C(predicate);
        return persistentVectorBuilder.c();
    }

    @Override
    public final AbstractPersistentList g(int index) {
        IndexChecks.checkElementIndex(index, a());
        int tailOffset = r();
        int shift = this.e;
        Object[] root = this.b;
        if (index >= tailOffset) {
            return q(root, tailOffset, shift, index - tailOffset);
        }
        // The carry starts with tail[0], so each trie element after index moves one place left and
        // the old tail[0] fills the trie's last slot. q then removes tail index 0.
        return q(p(root, shift, index, new ResultHolder2(this.c[0])), tailOffset, shift, 0);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, a());
        Object[] buffer;
        if (r() <= index) {
            buffer = this.c;
        } else {
            buffer = this.b;
            // The loop descends one level per 5 of shift and stops above shift 0, leaving buffer
            // at the leaf. index & 31 then picks the slot: index 40 lands in slot 8.
            for (int shift = this.e; shift > 0; shift -= 5) {
                buffer = (Object[]) buffer[BitOps.indexSegment(index, shift)];
            }
        }
        return buffer[index & 31];
    }

    @Override
    public final AbstractPersistentList h(int index, Object element) {
        int size = this.d;
        IndexChecks.checkElementIndex(index, size);
        int tailOffset = r();
        Object[] root = this.b;
        Object[] tail = this.c;
        int shift = this.e;
        // Only the tail is copied; the trie is shared.
        if (tailOffset <= index) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[index & 31] = element;
            return new PersistentVector(root, newTail, size, shift);
        }
        return new PersistentVector(s(shift, index, element, root), tail, size, shift);
    }

    // Inserts the element into the tail at index; a full tail is pushed into the trie.
    public final PersistentVector j(Object element, Object[] root, int index) {
        int tailOffset = r();
        int size = this.d;
        int tailSize = size - tailOffset;
        Object[] tail = this.c;
        Object[] newTail = Arrays.copyOf(tail, 32);
        if (tailSize < 32) {
            ArraysKt.k(tail, index + 1, newTail, index, tailSize);
            newTail[index] = element;
            return new PersistentVector(root, newTail, size + 1, this.e);
        }
        // A full tail cannot keep its last element, so that element alone starts a new tail and n
        // pushes the shifted 32-element array into the trie.
        Object lastElement = tail[31];
        int shiftedEnd = tailSize - 1;
        ArraysKt.k(tail, index + 1, newTail, index, shiftedEnd);
        newTail[index] = element;
        Object[] overflowTail = new Object[32];
        overflowTail[0] = lastElement;
        return n(root, newTail, overflowTail);
    }

    @Override
    public final ListIterator listIterator(int index) {
        IndexChecks.checkPositionIndex(index, this.d);
        // The last argument is the trie height, counting the leaf level: shift 10 gives 3.
        return new PersistentVectorIterator(this.b, index, this.c, this.d, (this.e / 5) + 1);
    }

    // Moves the filled tail into the trie, growing the root by one level when it is full.
    public final PersistentVector n(Object[] root, Object[] filledTail, Object[] newTail) {
        int size = this.d;
        // Here size is a multiple of 32, so levelCount is the leaf count after the push, and 1 <<
        // shift is the root's leaf capacity (32 at shift 5). For size 1056 at shift 5, 33 > 32, so
        // the old root becomes child 0 of a new root with shift 10.
        int levelCount = size >> 5;
        int shift = this.e;
        if (levelCount <= (1 << shift)) {
            return new PersistentVector(o(shift, root, filledTail), newTail, size + 1, shift);
        }
        Object[] newRoot = new Object[32];
        newRoot[0] = root;
        int newShift = shift + 5;
        return new PersistentVector(o(newShift, newRoot, filledTail), newTail, size + 1, newShift);
    }

    public final Object[] o(int shift, Object[] node, Object[] filledTail) {
        Object[] copy;
        // a()-1 indexes the last element of the filled tail, so its path is where the new leaf
        // belongs. It is still the old size when n grows the root.
        int slot = BitOps.indexSegment(a() - 1, shift);
        if (node != null) {
            copy = Arrays.copyOf(node, 32);
        } else {
            // A null node means this part of the path does not exist yet, so a fresh node is
            // built.
            copy = new Object[32];
        }
        if (shift == 5) {
            copy[slot] = filledTail;
        } else {
            copy[slot] = o(shift - 5, (Object[]) copy[slot], filledTail);
        }
        return copy;
    }

    // Removes the element at index from the subtree, shifting the following elements left;
    // the holder carries the first element of the next leaf in and the removed element out.
    public final Object[] p(Object[] node, int shift, int index, ResultHolder2 carry) {
        int slot = BitOps.indexSegment(index, shift);
        int lastSlot = 31;
        if (shift == 0) {
            Object[] copy = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArraysKt.k(node, slot, copy, slot + 1, 32);
            copy[31] = carry.value;
            carry.value = node[slot];
            return copy;
        }
        // On a node with free slots, lastSlot becomes the child that holds the trie's last element
        // (r()-1), so empty children are never visited.
        if (node[31] == null) {
            lastSlot = BitOps.indexSegment(r() - 1, shift);
        }
        Object[] copy = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        int firstFollowing = slot + 1;
        if (firstFollowing <= lastSlot) {
            // Children are visited right to left, so the first element each one hands out through
            // carry lands at the end of the child to its left.
            while (true) {
                copy[lastSlot] = p((Object[]) copy[lastSlot], childShift, 0, carry);
                if (lastSlot == firstFollowing) {
                    break;
                }
                lastSlot--;
            }
        }
        copy[slot] = p((Object[]) copy[slot], childShift, index, carry);
        return copy;
    }

    // Removes the element at tailIndex from the tail; when the tail would become empty,
    // the last leaf of the trie becomes the new tail.
    public final AbstractPersistentList q(Object[] root, int tailOffset, int shift, int tailIndex) {
        int tailSize = a() - tailOffset;
        // With one tail element, the removal empties the tail.
        if (tailSize == 1) {
            if (shift == 0) {
                if (root.length == 33) {
                    root = Arrays.copyOf(root, 32);
                }
                return new PersistentVectorList(root);
            }
            ResultHolder2 removed = new ResultHolder2(null);
            Object[] newRoot = l(root, shift, tailOffset - 1, removed);
            Object[] newTail = (Object[]) removed.value;
            // When the root keeps only child 0, that child becomes the root and the shift drops by
            // 5.
            if (newRoot[1] != null) {
                return new PersistentVector(newRoot, newTail, tailOffset, shift);
            }
            return new PersistentVector((Object[]) newRoot[0], newTail, tailOffset, shift - 5);
        }
        Object[] tail = this.c;
        Object[] newTail = Arrays.copyOf(tail, 32);
        int lastIndex = tailSize - 1;
        if (tailIndex < lastIndex) {
            ArraysKt.k(tail, tailIndex, newTail, tailIndex + 1, tailSize);
        }
        newTail[lastIndex] = null;
        // The new size is the old size minus one. The cleared slot keeps nulls past the end of the
        // tail.
        return new PersistentVector(root, newTail, (tailOffset + tailSize) - 1, shift);
    }

    // Index of the first element held in the tail.
    public final int r() {
        // Size 70 gives 64, and size 64 gives 32, so the tail is full at multiples of 32 and never
        // empty.
        return (this.d - 1) & ~31;
    }
}
