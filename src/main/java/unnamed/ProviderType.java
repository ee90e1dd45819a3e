/*
 * Two provider kinds, each keeping the number it was declared with in value.
 */
package unnamed;

public enum ProviderType {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    private final int value;

    private ProviderType(int number) {
        this.value = number;
    }
}
