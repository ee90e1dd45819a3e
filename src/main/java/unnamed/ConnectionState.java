/*
 * Three connection states, CONFIGURED, STARTED and RELEASED, in declaration order.
 */
package unnamed;

public enum ConnectionState {
    CONFIGURED,
    STARTED,
    RELEASED
}
