/*
 * Builds a SQL-style WHERE clause for notifications created within the last seven days that are
 * not dismissed, not opened and not summaries; when the config flag is on it also requires an
 * expire_time later than now.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NotificationQueryBuilder implements QueryBuilder {

    public final ConfigNotificationModule settingsProvider;

    public final Clock2 clock;

    public NotificationQueryBuilder(@NotNull ConfigNotificationModule settingsProvider, @NotNull Clock2 clock) {
        settingsProvider.getClass();
        clock.getClass();
        this.settingsProvider = settingsProvider;
        this.clock = clock;
    }

    public final StringBuilder buildQuery() {
        ((SystemTimeClock) this.clock).getClass();
        // The time is in whole seconds; for example now = 1,000,000 gives created_time > 395200,
        // and with the flag on also expire_time > 1000000.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        // 604800 seconds = 7 days
        StringBuilder queryBuilder = new StringBuilder("created_time > " + (nowSeconds - 604800L) + " AND dismissed = 0 AND opened = 0 AND is_summary = 0");

        if (((FirebaseFeature) this.settingsProvider.getConfig()).getRestoreTTLFilter()) {
            queryBuilder.append(" AND expire_time > " + nowSeconds);
        }
        return queryBuilder;
    }
}
