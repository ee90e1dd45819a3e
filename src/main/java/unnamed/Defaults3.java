/*
 * Shared PresenterDelegate constant built with 23 and byte 0 when the interface initializes.
 */
package unnamed;

public interface Defaults3 {
    PresenterDelegate defaultConfig = new PresenterDelegate(23, (byte) 0);
}
