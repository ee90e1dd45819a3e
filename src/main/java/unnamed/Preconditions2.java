package unnamed;

/** Argument, state and index checks; each throws when its condition does not hold. */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /** Same as {@link #checkState(boolean)}. */
    public static void check(boolean expression) {
        checkState(expression);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A position (0 to size, inclusive) in a list of {@code size} elements. */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + size);
        }
        return index;
    }

    /** A range start..end of positions in a list of {@code size} elements. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must lie in 0.." + size);
        }
    }

    /** An element index (0 to size, exclusive) in a list of {@code size} elements. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in 0.." + (size - 1));
        }
        return index;
    }
}
