package co.belrabex.hypersnapsdk.listeners;

/** Receives the end of a face capture. */
public interface FaceCaptureCompletionHandler extends CaptureCompletionHandler {
}
