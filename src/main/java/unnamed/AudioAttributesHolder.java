/*
 * Lazily builds one platform AudioAttributes with fixed content type, flags and usage, adds
 * version-gated settings, and caches the result in fromOurContentType; DEFAULT is a shared
 * instance, and all instances compare equal.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesHolder {
    public static final AudioAttributesHolder DEFAULT = new AudioAttributesHolder();
    public AudioAttributes fromOurContentType;

    static {
        IntLists.of(0, 1, 2, 3, 4);
        MediaUtil.toMaxRadixString(5);
        MediaUtil.toMaxRadixString(6);
    }

    // Builds the platform attributes lazily and caches them
    public final AudioAttributes getAttributes() {
        if (this.fromOurContentType == null) {
            AudioAttributes.Builder flags = new AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1);
            // The extra builder steps run only on API 29 and up, and on API 32 and up, so older
            // devices get the base attributes.
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeMapper.applyCapturePolicy(flags);
                BlendModeMapper.applyPlaybackOptions(flags);
            }
            if (Build.VERSION.SDK_INT >= 32) {
                SpatializationHelper.applyBehavior(flags);
                SpatializationHelper.applyOptions(flags);
            }
            this.fromOurContentType = flags.build();
        }
        return this.fromOurContentType;
    }

    @Override
    public boolean equals(Object audioAttributes) {
        // Equality ignores the cached field, so any two instances are equal; the constant hashCode
        // keeps that consistent.
        if (this == audioAttributes) {
            return true;
        }
        if (audioAttributes == null || AudioAttributesHolder.class != audioAttributes.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -436042064;
    }
}
