/*
 * Names the clock a time value comes from: UPTIME or REALTIME.
 */
package unnamed;

public enum TimeSource {
    UPTIME,
    REALTIME
}
