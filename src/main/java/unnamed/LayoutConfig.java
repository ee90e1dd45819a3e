package unnamed;

/**
 * Holds two fixed flags; each subclass supplies its mode through getMode.
 */
public abstract class LayoutConfig {
    public final boolean isEnabled;
    public final boolean isAnimated;

    public LayoutConfig(boolean flag, boolean flag1) {
        this.isEnabled = flag;
        this.isAnimated = flag1;
    }

    /** Whether the row opens its section (the first flag). */
    public boolean isFirst() {
        return isEnabled;
    }

    /** Whether the row closes its section (the second flag). */
    public boolean isLast() {
        return isAnimated;
    }

    public abstract int getMode();
}
