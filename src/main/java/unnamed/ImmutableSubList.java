/*
 * Read-only list with exactly one element taken from a shared array; get reads position offset +
 * 2*i, so index 0 returns elements[offset].
 */
package unnamed;

public final class ImmutableSubList extends ImmutableListBase {

    public final transient int length;
    public final transient Object elements[];
    public final transient int offset;

    public ImmutableSubList(Object[] element, int offset) {
        super(0);
        this.elements = element;
        this.offset = offset;
        length = 1;
    }

    @Override
    public final Object get(int i) {
        // Any index except 0 fails the check, since length is fixed at 1.
        IndexChecks.checkIndex(i, length);
        Object obj = this.elements[i + i + offset];
        // Throws NullPointerException if the stored element is null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return length;
    }
}
