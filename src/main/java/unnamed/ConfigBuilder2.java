/*
 * Fluent builder contract: set a key and a value, each returning the builder, then build a
 * BuiltConfig.
 */
package unnamed;

public interface ConfigBuilder2 {
    ConfigBuilder2 withKey(String key);
    ConfigBuilder2 withValue(String value);
    BuiltConfig build();
}
