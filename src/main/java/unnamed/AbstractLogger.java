/*
 * Base logger whose log method drops every message, while the config and clock fall back to shared
 * defaults unless a subclass overrides them.
 */
package unnamed;

import java.util.logging.Level;

public abstract class AbstractLogger {
    public void log(String str, Level level, boolean flag) { }
    public LogConfig getConfig() {
        return LogConfig.DEFAULT;
    }

    public Clock4 getClock() {
        return DefaultClock.INSTANCE;
    }
}
