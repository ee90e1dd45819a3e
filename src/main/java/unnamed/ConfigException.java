/*
 * Checked, final exception type that carries only a text message.
 */
package unnamed;

public final class ConfigException extends Exception {
    
    public ConfigException(String message) {
        super(message);
    }
}
