package unnamed;

public abstract class WindowStateMap {
    /**
     * Indexed by ViewMode ordinal. FULLSCREEN maps to 1, MINIMISED to 2, and every other mode
     * stays 0.
     */
    public static final int[] viewModeIndex;

    static {
        int[] indices = new int[ViewMode.values().length];
        try {
            indices[ViewMode.FULLSCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        try {
            indices[ViewMode.MINIMISED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        viewModeIndex = indices;
    }
}
