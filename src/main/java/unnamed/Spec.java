/*
 * Combines ActionHandler and FrameSource2 and exposes CameraFeatureCheck.INSTANCE as DEFAULT.
 */
package unnamed;

public interface Spec extends ActionHandler, FrameSource2 {
   CameraFeatureCheck DEFAULT = CameraFeatureCheck.INSTANCE;
}
