/*
 * Wraps the platform Spatializer to answer whether an audio format can be played spatialized and
 * which channel masks are supported. The constructor either takes a disabled path that leaves
 * every field null or false, or it fetches the spatializer, records whether immersive audio is
 * supported and registers a state listener bound to the constructing thread's looper. Every query
 * first checks that the spatializer is present, immersive-capable, available and enabled. release
 * unregisters the listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;

public final class  SpatializerHelper {
    public final Spatializer spatializer;
    public final boolean immersiveSupported;
    public final Handler handler;
    public final SpatializerStateListener listener;

    public  SpatializerHelper(Context context, Runnable onSpatializerStateChangedListener, Boolean spatialized) {
        AudioManager audioManager = context == null ? null : AndroidUtils2.getAudioManager(context);
        // A null context, a missing AudioManager or spatialized set to true all skip setup;
        // canSpatialize then returns false and getSupportedChannelMasks returns an empty list.
        if (audioManager == null || (spatialized != null && spatialized.booleanValue())) {
            this.spatializer = null;
            this.immersiveSupported = false;
            this.handler = null;
            this.listener = null;
            return;
        }
        Spatializer spatializer = audioManager.getSpatializer();
        this.spatializer = spatializer;
        this.immersiveSupported = spatializer.getImmersiveAudioLevel() != 0;
        // requireNonNull throws if the constructing thread has no Looper; the listener is
        // registered with a HandlerExecutor over this handler.
        Handler handler = new Handler((Looper) Objects.requireNonNull(Looper.myLooper()));
        this.handler = handler;
        SpatializerStateListener stateListener = new SpatializerStateListener(onSpatializerStateChangedListener);
        this.listener = stateListener;
        spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 0), stateListener);
    }
    public final boolean canSpatialize(AudioAttributesHolder audioAttributes, AudioConfig format) {
        if (this.spatializer == null || !this.immersiveSupported || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            return false;
        }
        String str = format.mimeType;
        int channelCount = format.channelCount;
        // Some formats have their channel count remapped before a mask is chosen: audio/eac3-joc
        // with 16 becomes 12, audio/iamf with an unknown count (-1) becomes 6, and audio/ac4 with
        // 18 or 21 becomes 24.
        if (java.util.Objects.equals(str, "audio/eac3-joc")) {
            if (channelCount == 16) {
                channelCount = 12;
            }
        } else if (java.util.Objects.equals(str, "audio/iamf")) {
            if (channelCount == -1) {
                channelCount = 6;
            }
        } else if (java.util.Objects.equals(str, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
            channelCount = 24;
        }
        int channelConfig = Constants5.channelConfigFor(channelCount);
        // A zero config from channelConfigFor means no mask exists for that count, so
        // spatialization is refused.
        if (channelConfig == 0) {
            return false;
        }
        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT; a sample rate of -1 is left unset rather
        // than passed to the builder.
        AudioFormat.Builder channelMask = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelConfig);
        int sampleRate = format.sampleRate;
        if (sampleRate != -1) {
            channelMask.setSampleRate(sampleRate);
        }
        Spatializer spatializer = this.spatializer;
        return spatializer.canBeSpatialized(audioAttributes.getAttributes(), channelMask.build());
    }

    public final List getSupportedChannelMasks() {
        Spatializer spatial;
        if (this.spatializer == null || !this.immersiveSupported || !isSpatializerAvailable() || !isSpatializerEnabled()) {
            SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
            return ArraySequence.EMPTY;
        }
        // Before API 36 a fixed single-mask list is returned instead of asking the spatializer.
        if (Build.VERSION.SDK_INT >= 36) {
            spatial = this.spatializer;
            return spatial.getSpatializedChannelMasks();
        }
        return ImmutableSequence.of(252);
    }

    public final boolean isSpatializerAvailable() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isAvailable();
    }

    public final boolean isSpatializerEnabled() {
        Spatializer spatializer = this.spatializer;
        return spatializer != null && spatializer.isEnabled();
    }

    public final void release() {
        Spatializer spatializer = this.spatializer;
        // Does nothing after the disabled constructor path; otherwise it removes the listener and
        // drops any pending handler messages and callbacks.
        if (spatializer == null || this.listener == null || this.handler == null) {
            return;
        }
        spatializer.removeOnSpatializerStateChangedListener(this.listener);
        this.handler.removeCallbacksAndMessages(null);
    }
}
