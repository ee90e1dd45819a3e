/*
 * Plain holder of mutable settings fields with no behaviour. Each field starts at its Java
 * default: false, 0 or null.
 */
package unnamed;

public final class SettingsState {

    public boolean active;

    public int count;

    public int retryCount;

    public int maxRetries;

    public boolean locked;

    public int index;

    public boolean visible;

    public int mode;

    public boolean enabled;

    public int limit;

    public AudioAttributesHolder config;
}
