/*
 * Builds, once, a table indexed by enum ordinal that gives 1 through 4 for REMOVED, VISIBLE, GONE
 * and INVISIBLE. Any other constant keeps 0.
 */
package unnamed;

/**
 * Maps ViewVisibilityState constants to indices used by switch statements.
 */
public abstract class ViewStateMapping {
    public static final int[] $SwitchMap$unnamed$ViewVisibilityState;

    static {
        int[] indices = new int[ViewVisibilityState.values().length];
        try {
            // Catching NoSuchFieldError lets the table still be built if a constant is missing at
            // runtime; that constant's mapping is skipped.
            indices[ViewVisibilityState.REMOVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ViewVisibilityState.VISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ViewVisibilityState.GONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ViewVisibilityState.INVISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ViewVisibilityState = indices;
    }
}
