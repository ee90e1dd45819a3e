package unnamed;

public abstract class PlaceholderHolder {
    public static final int stable;

    static {
        stable = 0;
        // Reading the field makes Placeholder initialize first.
        Placeholder placeholder = Placeholder.instance;
    }
}
