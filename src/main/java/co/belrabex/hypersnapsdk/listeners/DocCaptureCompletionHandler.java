package co.belrabex.hypersnapsdk.listeners;

/** Receives the end of a document capture. */
public interface DocCaptureCompletionHandler extends CaptureCompletionHandler {
}
