/*
 * Contract for building requests with a timeout. Its constants are set when the interface is
 * initialized: defaultTimeout is a TimeoutSetting of 6000L and 0, and initialized becomes true.
 */
package unnamed;

public interface TimeoutConfig {
    TimeoutSetting defaultTimeout = createDefaultTimeout();

    static TimeoutSetting createDefaultTimeout() {
        return new TimeoutSetting(6000L, 0);
    }

    boolean initialized = initialize();

    static boolean initialize() {
        TimeoutSpec timeoutApi = new TimeoutSpec(6000L);
        TimeoutClient client = new TimeoutClient(6000L, timeoutApi);
        return true;
    }

    PreparedRequest buildRequest(RequestOptions request);

    long getTimeout();
}
