/*
 * Holds one logger, created once when the class loads by AppLoggerFactory with the flag false.
 */
package unnamed;

public final class DefaultConfigHolder2 {

    public static final AppLogger defaultLogger;

    static {
        AppLogger config = AppLoggerFactory.INSTANCE.create("", false);
        defaultLogger = config;
    }
}
