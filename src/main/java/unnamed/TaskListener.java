/*
 * Callback contract for close, update and event notifications; onEvent may throw
 * BaseSniffException.
 */
package unnamed;

public interface TaskListener {
    public void onClose();

    void onUpdate(Clock clock, ExtractorOutput output, TrackOutputProvider trackOutputProvider);

    void onEvent(int eventType, EventData dataSource) throws BaseSniffException;
}
