/*
 * Bundles the arguments of an audio focus request and, on API 26 and above, an android
 * AudioFocusRequest built from them. The constructor picks the listener form by SDK level and
 * builds focusRequest only where that class exists, leaving it null below 26, so callers must
 * branch on the same level. equals and hashCode cover the stream type, listener, handler and
 * attributes provider but not focusRequest.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import j$.util.Objects;

public final class AudioFocusRequestHolder
{
    public final int streamType;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final AudioAttributesHolder attributesProvider;
    public final Object focusRequest;
    
    public AudioFocusRequestHolder(final int streamType, final AudioManager.OnAudioFocusChangeListener listener, final Handler handler, final AudioAttributesHolder attributesProvider, final boolean acceptsDelayedFocusGain) {
        this.streamType = streamType;
        this.handler = handler;
        this.attributesProvider = attributesProvider;
        // older platforms get a relay that posts focus changes to the handler
        if (Build.VERSION.SDK_INT < 26) {
            this.listener = new AudioFocusRelay(listener, handler);
        }
        else {
            this.listener = listener;
        }
        // The builder gets the caller's listener directly together with the handler, while the
        // relay is used only below 26; ducking is not reported as a pause, and delayed gain
        // follows the flag. streamType is passed to the Builder constructor, which takes the
        // focus-gain type.
        if (Build.VERSION.SDK_INT >= 26) {
            this.focusRequest = new AudioFocusRequest.Builder(streamType).setAudioAttributes(attributesProvider.getAttributes()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(listener, handler).setAcceptsDelayedFocusGain(acceptsDelayedFocusGain).build();
        }
        else {
            this.focusRequest = null;
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusRequestHolder)) {
            return false;
        }
        final AudioFocusRequestHolder audioFocusRequestHolder = (AudioFocusRequestHolder)o;
        return this.streamType == audioFocusRequestHolder.streamType && Objects.equals(this.listener, audioFocusRequestHolder.listener) && Objects.equals(this.handler, audioFocusRequestHolder.handler) && Objects.equals(this.attributesProvider, audioFocusRequestHolder.attributesProvider);
    }
    
    @Override
    public final int hashCode() {
        // The trailing false is a constant, so it never separates two holders; the other fields
        // match those compared in equals, which keeps the hash contract.
        return Objects.hash(this.streamType, this.listener, this.handler, this.attributesProvider, false);
    }
}
