/*
 * Callback interface with a single method that receives the Exception describing a failure.
 */
package unnamed;

public interface ErrorCallback2 {
    void onError(Exception exception);
}
