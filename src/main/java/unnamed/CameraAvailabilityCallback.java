/*
 * Turns each camera-availability callback into a value sent to the producer scope: the id string
 * is null-checked, checked not blank by CameraId.Companion.checkNotBlank, then wrapped in a
 * CameraId.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {

    public final ProducerScope listener;

    public CameraAvailabilityCallback(ProducerScope listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onCameraAvailable(String n) {
        n.getClass();
        CameraId.Companion.checkNotBlank(n);
        CameraId cameraId = new CameraId(n);
        ChannelUtils.sendBlocking(this.listener, cameraId);
    }
}
