/*
 * Pairs a name, which may be null, with a required ConfigValue; a null config throws
 * NullPointerException.
 */
package unnamed;

public final class NamedConfig {
    public final String name;
    public final ConfigValue config;

    public NamedConfig(String name, ConfigValue configValue) {
        configValue.getClass();
        this.name = name;
        this.config = configValue;
    }
}
