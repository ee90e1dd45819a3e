/*
 * Hands out component iterators that start at position -1. A builder with size below 1 gets the
 * shared DEFAULT_ONE, and any other builder gets a new iterator.
 */
package unnamed;

public abstract class SharedEmptyHolder {
    public static final ComponentIterator DEFAULT_ONE;

    public static ComponentIterator create(AudioFocusRequestBuilder builder) {
        // Every caller with an empty builder gets this same object, so its position field is
        // shared among them.
        if (builder.size < 1) {
            return DEFAULT_ONE;
        }
        ComponentIterator iterator = new ComponentIterator(builder, 1);
        iterator.position = -1;
        return iterator;
    }

    public static final ComponentCursor DEFAULT_EMPTY;

    static {
        ComponentIterator one = new ComponentIterator(1);
        one.position = -1;
        DEFAULT_ONE = one;
        ComponentCursor empty = new ComponentCursor();
        empty.position = -1;
        DEFAULT_EMPTY = empty;
    }
}
