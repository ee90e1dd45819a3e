/*
 * Holds two lookup tables between log level names and PlatformLogLevel values 0 to 5, from no_log
 * through verbose. LEVEL_TO_NAME is the exact inverse of NAME_TO_LEVEL, so a new level must be
 * added to both with a matching number and name.
 */
package unnamed;

import java.util.HashMap;

import kotlin.Pair;

public abstract class LogLevelMappings {
    public static final HashMap NAME_TO_LEVEL;
    public static final HashMap LEVEL_TO_NAME;

    static {
        Pair pair = new Pair<>("no_log", new PlatformLogLevel(0));
        Pair pair2 = new Pair<>("error", new PlatformLogLevel(1));
        Pair pair3 = new Pair<>("warn", new PlatformLogLevel(2));
        Pair pair4 = new Pair<>("info", new PlatformLogLevel(3));
        Pair pair5 = new Pair<>("debug", new PlatformLogLevel(4));
        // Both maps are built by AttributeMaps.d from six pairs.
        NAME_TO_LEVEL = AttributeMaps.d(pair, pair2, pair3, pair4, pair5, new Pair<>("verbose", new PlatformLogLevel(5)));
        Pair pair6 = new Pair<>(new PlatformLogLevel(0), "no_log");
        Pair pair7 = new Pair<>(new PlatformLogLevel(1), "error");
        Pair pair8 = new Pair<>(new PlatformLogLevel(2), "warn");
        Pair pair9 = new Pair<>(new PlatformLogLevel(3), "info");
        Pair pair10 = new Pair<>(new PlatformLogLevel(4), "debug");
        LEVEL_TO_NAME = AttributeMaps.d(pair6, pair7, pair8, pair9, pair10, new Pair<>(new PlatformLogLevel(5), "verbose"));
    }
}
