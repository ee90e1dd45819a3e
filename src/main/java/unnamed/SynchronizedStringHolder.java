/*
 * Stores a token through a TransportConfig built from the given binding. The write is skipped when
 * the token equals the last value written.
 */
package unnamed;

import java.util.Objects;

public final class SynchronizedStringHolder {
    public final SerializersModuleBuilder builder;
    public final TransportConfig config;

    public SynchronizedStringHolder(SerializersModuleBuilder preferences, ItemBinding tag) {
        this.builder = preferences;
        this.config = new TransportConfig(tag);
    }

    public final void saveToken(String token) {
        TransportConfig config = this.config;
        // Locking on config makes the compare, write and cache update one step, so two threads
        // cannot both see the old value and both write.
        synchronized (config) {
            // Only write when the value actually changed
            if (!Objects.equals((String) config.currentValue, token)) {
                TransportConfig.write((ItemBinding) config.binding, token, (String) config.key);
                // The cache is updated only after write returns. If write throws, currentValue
                // keeps the old token and the next call with this token tries again.
                config.currentValue = token;
            }
        }
    }
}
