/*
 * Relays audio focus changes by wrapping each change code, together with this relay, in a
 * DispatchRunnable6 (selector 3) and posting it to a handler.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusRelay implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusRelay(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        Looper looper = handler.getLooper();
        // Only the looper of the given handler is reused, and its callback is not carried over
        // because null is passed.
        this.handler = new Handler(looper, null);
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Constants5.post(this.handler, new DispatchRunnable6(this, i, 3));
    }
}
