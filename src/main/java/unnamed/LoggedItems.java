/*
 * Pairs a metric descriptor with a list of items. Each instance gets its own RateLimitedLogger
 * wrapping the single class-wide java.util.logging Logger.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class LoggedItems {
    public static final Logger LOGGER = Logger.getLogger(LoggedItems.class.getName());
    public final RateLimitedLogger logWrapper;
    public final MetricDescriptor owner;
    public final ArrayList items;

    public LoggedItems(MetricDescriptor owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
        logWrapper = new RateLimitedLogger(LOGGER);
    }
}
