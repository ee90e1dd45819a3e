// Stand-in for the capture SDK's legacy (Camera1) camera view (a device): the events it reports to its host.
package unnamed;

import java.io.File;

public interface CameraViewListener {
    void flashScreen();

    int getAspectRatio();

    File getPhotoDirectory();

    String getPhotoFilename();

    File getPhotoPath();

    float getPictureMegapixels();

    float getPreviewMegapixels();

    String getVideoFilename();

    boolean isShouldCaptureHighResolutionImage();

    void onCameraFlipCallback();

    void onCamerasFound(int count);

    void onFilterMode(int mode, String description);

    void onFlashAuto();

    void onFlashNull();

    void onFlashOff();

    void onFlashOn();

    void onFlashTorchOn();

    void onLayoutChange();

    void onNewPreviewFrame(byte[] data, int width, int height, int orientation, int rotation, byte[] rgbData);

    void onPictureFailed();

    void onPictureReady(byte[] data);

    void onPictureSaved(File file);

    void onPictureSizeSet(int width, int height);

    void onReady();

    void onViewDimensionChange(int width, int height);

    void setScreenFlashOff();

    void showCrossHair(float x, float y, boolean isVisible);

    void zoomMaxLevel(int level);
}
