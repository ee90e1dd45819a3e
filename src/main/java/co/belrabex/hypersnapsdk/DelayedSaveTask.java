/*
 * Waits for the fragment's video to be saved, then hands the captured picture to the presenter. It
 * re-posts itself on its handler every 100 ms until isVideoSaved is true, sets the capture start
 * time if one is pending, and calls onFrameCaptured with the recorded video Uri and the frames
 * stored by CaptureCallback.
 */
package co.belrabex.hypersnapsdk;

import android.os.Handler;

import java.io.File;

class DelayedSaveTask implements Runnable {

    final CaptureCallback callback;
    final android.os.Handler handler;
    final byte[] bytes;

    public DelayedSaveTask(CaptureCallback captureCallback, Handler handler, byte[] bytes) {
        this.callback = captureCallback;
        this.handler = handler;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        // Wait until the video has been saved before handing the picture on
        if (!FaceCaptureFragment.isVideoSaved(callback.fragment)) {
            // Polling has no retry limit; the task stops re-posting only once the video is
            // reported as saved.
            this.handler.postDelayed(this, 100);

            return;
        }

        if (FaceCaptureFragment.isCaptureStartPending(callback.fragment)) {
            // The video timer's reading becomes the capture start time, and only when a capture
            // start is still pending.
            FaceCaptureFragment.setCaptureStartTime(callback.fragment, FaceCaptureFragment.getVideoTimer(callback.fragment).getTimeDifferenceAndUpdateLong());
        }

        File dir = callback.getPhotoDirectory();
        final FacePresenter p = callback.fragment.presenter;

        if (p != null && dir != null) {
            p.onFrameCaptured(
                    this.bytes,
                    FaceCaptureFragment.getCapturedImageBytes(callback.fragment),
                    FaceCaptureFragment.getCapturedBitmap(callback.fragment),
                    FaceCaptureFragment.getPendingInteger(callback.fragment),
                    dir.getAbsolutePath(),
                    callback.getPhotoFilename(),
                    FaceCaptureFragment.getVideoUri(callback.fragment),
                    FaceCaptureFragment.getFrameVideoUri(callback.fragment),
                    FaceCaptureFragment.getFrameRecorderData(callback.fragment)
            );
        }
        // Capture is re-enabled whether or not the presenter and directory were present, and any
        // other queued copy of this task is then removed from the handler.
        callback.fragment.isCaptureEnabled = true;
        this.handler.removeCallbacks(this);
    }
}
