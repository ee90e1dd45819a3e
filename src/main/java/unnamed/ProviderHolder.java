/*
 * A FrameSource2 that also exposes its CaptureFrameMetadata provider.
 */
package unnamed;

public interface ProviderHolder extends FrameSource2 {
    CaptureFrameMetadata getProvider();
}
