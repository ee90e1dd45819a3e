/*
 * VideoView that logs its lifecycle through the SDK logger, remembers the playback position across
 * pause and start, records a PlaybackState, and swaps two icons on its listener when playback
 * stops or begins.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.jetbrains.annotations.NotNull;

public final class InAppVideoView extends VideoView {

    public final AdRequest sdkInstance;

    public final String logTag;

    public int savedPosition;

    public boolean muted;

    public VideoPlaybackListener playbackListener;

    public PlaybackState playbackState;

    public InAppVideoView(Context context, AdRequest sdkInstance) {
        super(context);
        this.sdkInstance = sdkInstance;
        this.logTag = "InApp_11.0.0_MoEVideoView";
        this.playbackState = PlaybackState.NONE;
        // A new view starts muted with state NONE and position 0, so the first start plays from
        // the beginning.
        this.muted = true;
    }

    @Override // android.widget.VideoView, android.view.View
    public final void onAttachedToWindow() {
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 0), 7);
        super.onAttachedToWindow();
    }

    @Override // android.widget.VideoView, android.view.View
    public final void onDetachedFromWindow() {
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 4), 7);
        super.onDetachedFromWindow();
    }

    @Override // android.widget.VideoView
    public final void pause() {
        super.pause();
        AdRequest sdkInstance = this.sdkInstance;
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 1), 7);
        // The position is read after super.pause so that start can seek back to the exact paused
        // spot.
        this.savedPosition = getCurrentPosition();
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 2), 7);
            VideoPlaybackListener videoPlaybackListener = this.playbackListener;
            // The listener must be a CaptureResult2 holding a PlayerOwner in primary, or this cast
            // throws. If the player has stopped, tertiary is hidden and secondary shown.
            if (videoPlaybackListener != null && !(((PlayerOwner) ((CaptureResult2) videoPlaybackListener).primary).player).isPlaying()) {
                CaptureResult2 captureResult2 = (CaptureResult2) videoPlaybackListener;
                ((ImageView) captureResult2.tertiary).setVisibility(View.GONE);
                ((ImageView) captureResult2.secondary).setVisibility(View.VISIBLE);
            }

        this.playbackState = PlaybackState.PAUSED;
    }

    public final void setMute(boolean z) {
        this.muted = z;
    }

    public final void setVideoPlaybackListener(@NotNull VideoPlaybackListener videoPlaybackListener) {
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 5), 7);
            // Setting a new listener replaces the previous one; the icon swaps in pause and start
            // use whichever listener is current.
            this.playbackListener = videoPlaybackListener;
    }

    @Override // android.widget.VideoView
    public final void start() {
        AdRequest sdkInstance = this.sdkInstance;
        Log.log(sdkInstance.getLogger(), 0, null, null, new Logger3(this, 3), 7);
        // Seeking before super.start resumes from the position saved by the last pause.
        seekTo(this.savedPosition);
        super.start();
        this.playbackState = PlaybackState.STARTED;
            VideoPlaybackListener videoPlaybackListener = this.playbackListener;
            // Icons swap the other way only when the player reports it is already playing right
            // after start.
            if (videoPlaybackListener != null && (((PlayerOwner) ((CaptureResult2) videoPlaybackListener).primary).player).isPlaying()) {
                CaptureResult2 captureResult2 = (CaptureResult2) videoPlaybackListener;
                ((ImageView) captureResult2.secondary).setVisibility(View.GONE);
                ((ImageView) captureResult2.tertiary).setVisibility(View.VISIBLE);
            }

    }
}
