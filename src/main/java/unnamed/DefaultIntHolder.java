package unnamed;

public abstract class DefaultIntHolder {
    public static final int DEFAULT_VALUE;

    static {
        // DEFAULT_VALUE is always 0, whatever DefaultsSource holds.
        DEFAULT_VALUE = 0;
        // Reading the field makes sure DefaultsSource is initialized.
        int sourceValue = DefaultsSource.VALUE;
    }
}
