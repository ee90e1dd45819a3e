/*
 * Callback interface through which a single checkpoint event is delivered.
 */
package unnamed;

public interface EventNotifier {
    void notifyEvent(CheckPoint event);
}
