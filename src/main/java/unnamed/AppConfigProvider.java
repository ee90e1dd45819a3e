/*
 * Declares a key-value store that can also hand back a second store holding configuration.
 */
package unnamed;

public interface AppConfigProvider extends KeyValueStore {

    KeyValueStore getConfig();
}
