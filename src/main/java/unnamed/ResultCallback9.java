/*
 * Callback receiving a capture session configuration together with its outcome.
 */
package unnamed;

public interface ResultCallback9 {
   void onResult(CaptureSessionConfig cameraCaptureSessionImpl,CaptureOutcome t);
}
