/*
 * Declares callbacks for start, visibility, time, connection and error events; onError may throw
 * BaseSniffException.
 */
package unnamed;

public interface ChartEventListener {

  void onStart();

  void onVisibilityChanged(boolean isVisible);

  void onTimeChanged(int elapsedTimeMs, long positionUs);

  void onConnect(w74 extractorOutput, FileProviderResolver resolver);

  void onError(SniffInput e) throws BaseSniffException;
}
