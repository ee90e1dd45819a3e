package unnamed;

public abstract class LoaderHolder {
    /**
     * Always 0; it is assigned in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Touches the class loader when this class is initialized.
        LoaderHolder.class.getClassLoader();
    }
}
