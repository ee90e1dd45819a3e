/*
 * Subclass of IndexedBase that adds nothing; its int goes straight to the base constructor.
 */
package unnamed;

public final class IndexedSlot extends IndexedBase {
    public IndexedSlot(int value) {
        super(value);
    }
}
