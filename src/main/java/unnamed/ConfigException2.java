/*
 * A checked exception that carries only a message and no cause.
 */
package unnamed;

public final class ConfigException2 extends Exception {
    public ConfigException2(String message) {
        super(message);
    }
}
