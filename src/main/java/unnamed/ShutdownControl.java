/*
 * Lets callers check whether something is active and shut it down.
 */
package unnamed;

public interface ShutdownControl {
    boolean isActive();

    void shutdown();
}
