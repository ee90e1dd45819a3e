/*
 * List iterator over a persistent vector split into a trie of full 32-element blocks and a tail
 * array. Going forward, it drains the TrieIterator first and then indexes into the tail. Going
 * backward, it reads the tail until the index reaches the trie's size and then steps back through
 * the trie. The inherited index counts positions across both parts.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractListIterator {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    public PersistentVectorIterator(Object[] root, int index, Object[] tail, int size, int trieHeight) {
        super(index, size, 1);
        this.tail = tail;
        // every element before the last 32-element block lives in the trie, the rest in the tail
        int trieSize = (size - 1) & -32;
        // Example: size 70 gives trieSize 64, so elements 0..63 are in the trie and 64..69 are in
        // the tail. A start index of 66 places the trie iterator at its end, 64.
        int trieIndex = index > trieSize ? trieSize : index;
        this.trieIterator = new TrieIterator(root, trieIndex, trieSize, trieHeight);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            TrieIterator trie = this.trieIterator;
            if (trie.hasNext()) {
                this.index++;
                return trie.next();
            }
            Object[] tailArray = this.tail;
            int position = this.index;
            this.index = position + 1;
            // Tail positions are offset by the trie size; for example, index 65 reads tail[1].
            return tailArray[position - trie.size];
        }
        Failures.noSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int position = this.index;
            TrieIterator trie = this.trieIterator;
            int trieSize = trie.size;
            // Above the trie size, the previous element is still in the tail. At exactly the trie
            // size, it is the trie's last element, returned by trie.previous().
            if (position > trieSize) {
                int newPosition = position - 1;
                this.index = newPosition;
                return this.tail[newPosition - trieSize];
            }
            int newPosition = position - 1;
            this.index = newPosition;
            return trie.previous();
        }
        Failures.noSuchElement();
        return null;
    }
}
