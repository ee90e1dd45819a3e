/*
 * Accepts or rejects an AudioConfig item using the selector's flags and spatializer and the
 * config's encrypted flag. Every item passes unless encrypted is set, skipChannelCheck is not true
 * and the format has more than two channels. Such a multichannel format then passes in two cases:
 * it is one of the four listed codec types with no supported spatializer on API 32 or newer, or
 * the spatializer is supported, available, enabled and can spatialize it with the selector's audio
 * attributes.
 */
package unnamed;

import android.os.Build;

public final class AudioCapabilityFilter implements ItemFilter {
    public final AudioTrackSelector selector;
    public final CacheConfig transformation;

    public AudioCapabilityFilter(AudioTrackSelector selector, CacheConfig transformation) {
        this.selector = selector;
        this.transformation = transformation;
    }

    @Override
    public final boolean apply(Object item) {
        AudioConfig format = (AudioConfig)item;
        AudioTrackSelector selector = this.selector;
        if (this.transformation.encrypted) {
            Boolean skipCheck = selector.skipChannelCheck;
            if (skipCheck == null || !skipCheck) {
                int channelCount = format.channelCount;
                // -1 means the channel count is unknown; like mono or stereo, it falls through to
                // the final true.
                if (channelCount != -1 && channelCount > 2) {
                    String mimeType = format.mimeType;
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                // Example: a 6-channel ac3 format passes here on API 31, but on
                                // API 32 with a supported spatializer it must also pass the check
                                // below.
                                if (Build.VERSION.SDK_INT >= 32) {
                                    SpatializerHelper helper = selector.spatializerHelper;
                                    if (helper != null && helper.supported) {
                                        break;
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerHelper helper = selector.spatializerHelper;
                        if (helper != null && helper.supported && helper.isAvailable()
                                && selector.spatializerHelper.isEnabled()
                                && selector.spatializerHelper.canSpatialize(selector.audioAttributes, format)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }
}
