/*
 * Tracks audio focus for playback and turns the focus outcome into a volume multiplier.
 * requestAudioFocus uses the playback state and the play flag to choose one of three paths: give
 * up focus, build and send a focus request, or report the last known outcome. Every outcome passes
 * through setState. setState maps state 4 to the ducked volume 0.2 and every other state to 1.0,
 * and it notifies the listener only when that volume actually changes. State starts at 0, and the
 * request object is built only while focusRequest is null.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioFocusManager {
    private static final float DUCK_VOLUME = 0.2f;
    private static final float DEFAULT_VOLUME = 1.0f;

    public final Provider2 audioManager;
    public final Handler handler;

    public AudioFocusRequestHolder focusRequest;

    public AudioAttributesHolder audioAttributes;

    public ChartSeriesHost listener;

    public int focusMode;

    public int state;

    public float duckVolume = DEFAULT_VOLUME;

    public AudioFocusManager(Context context, Looper looper, ChartSeriesHost listener) {
        this.audioManager = LazyFactory.memoize(new AudioManagerProvider(context, 0));
        this.listener = listener;
        this.handler = new Handler(looper);
        this.state = 0;
    }

    public final void abandonAudioFocus() {
        int currentState = this.state;
        // Focus is given back only when a request exists and the state is neither 0 nor 1, so an
        // idle or failed manager makes no system call.
        if (currentState != 1 && currentState != 0 && focusRequest != null) {
            AndroidUtils2.abandonAudioFocus((AudioManager) audioManager.get(), focusRequest);
        }
    }

    public final void setState(int newState) {
        if (state != newState) {
            state = newState;
            // Example: going from state 2 to 4 changes the volume from 1.0 to 0.2 and sends
            // message 34 once to the listener's handler. Going from 2 to 3 changes the state but
            // not the volume, so no message is sent.
            float volume = newState == 4 ? DUCK_VOLUME : DEFAULT_VOLUME;
            if (duckVolume != volume) {
                duckVolume = volume;
                ChartSeriesHost currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.handler.sendEmptyMessage(34);
                }
            }
        }
    }

    public final int requestAudioFocus(int playbackState, boolean playWhenReady) {
        // Playback state 1, or any focus mode other than 1, releases focus, resets the state to 0
        // and returns 1 without asking the system.
        if (playbackState == 1 || focusMode != 1) {
            abandonAudioFocus();
            setState(0);
            return 1;
        } else if (playWhenReady) {
            // While focus is already granted, no new request is sent.
            if (state == 2) {
                return 1;
            }
            if (focusRequest == null) {
                FocusRequestBuilder focusRequestBuilder;
                if (focusRequest == null) {
                    focusRequestBuilder = new FocusRequestBuilder(0, 0);
                    focusRequestBuilder.audioAttributes = AudioAttributesHolder.DEFAULT;
                    focusRequestBuilder.focusGain = focusMode;
                } else {
                    focusRequestBuilder = new FocusRequestBuilder(0, 0);
                    focusRequestBuilder.focusGain = focusRequest.focusGain;
                    focusRequestBuilder.audioAttributes = focusRequest.audioAttributes;
                }
                // The builder's default attributes are replaced here, so audioAttributes must be
                // set before the first request or requireNonNull throws.
                focusRequestBuilder.audioAttributes = Objects.requireNonNull(audioAttributes);
                focusRequestBuilder.acceptsDelayedFocusGain = true;
                // The change listener holds this manager, and the request carries the handler, so
                // focus changes reported by the system are delivered through that handler's
                // looper.
                AudioFocusChangeListener changeListener = new AudioFocusChangeListener(this);
                focusRequest = new AudioFocusRequestHolder(focusRequestBuilder.focusGain, changeListener,
                        Objects.requireNonNull(handler), (AudioAttributesHolder) focusRequestBuilder.audioAttributes,
                        focusRequestBuilder.acceptsDelayedFocusGain);
            }
            int result = AndroidUtils2.requestAudioFocus((AudioManager) audioManager.get(), focusRequest);
            // AudioManager reports 1 for granted and 2 for delayed. A delayed grant waits in
            // state 3; anything else marks state 1.
            if (result == 2) {
                setState(3);
                return 0;
            }
            if (result != 1) {
                setState(1);
                return -1;
            }
            setState(2);
            return 1;
        } else if (state == 1) {
            return -1;
        } else {
            return state == 3 ? 0 : 1;
        }
    }
}
