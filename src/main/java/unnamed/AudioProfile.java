/*
 * Describes an audio format together with the channel layouts it supports. A profile has either a
 * plain maximum channel count or a set of channel masks from which that maximum is derived. The
 * static DEFAULT uses the mask form on API level 33 and above, filled with
 * Constants5.channelMask(1) to channelMask(10). Below that level it uses the count form with 10
 * channels. Equality and hashing cover format, count and the optional mask set, and the mask set
 * is null in the count form.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

import java.util.Iterator;
import java.util.Set;

public final class AudioProfile {

    public static final AudioProfile DEFAULT;

    static {
        // Only API 33+ gets explicit masks; the count-only profile below that leaves channelMasks
        // null.
        if (Build.VERSION.SDK_INT >= 33) {
            SetBuilder channelMasks = new SetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                channelMasks.add(Constants5.channelMask(i));
            }

            FrozenSet masks = channelMasks.build();
            DEFAULT = new AudioProfile(2, masks);
        } else {
            DEFAULT = new AudioProfile(2, 10);
        }
    }

    public final int format;
    public final int maxChannelCount;
    public final FrozenSet channelMasks;

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        this.channelMasks = null;
    }

    /**
     * The maximum channel count is the largest number of set bits in any mask. For masks 0x4 (one
     * bit) and 0xC (two bits) it is 2, and an empty set gives 0.
     */
    public AudioProfile(int format, Set channelMasks) {
        this.format = format;
        this.channelMasks = FrozenSet.copyOf(channelMasks);

        int maxChannelCount = 0;
        Iterator iterator = this.channelMasks.valueIterator();

        while (iterator.hasNext()) {
            int channelMask = ((Integer) iterator.next()).intValue();
            int channelBits = Integer.bitCount(channelMask);
            maxChannelCount = Math.max(maxChannelCount, channelBits);
        }

        this.maxChannelCount = maxChannelCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioProfile)) {
            return false;
        } else {
            AudioProfile that = (AudioProfile) other;
            return this.format == that.format &&
                    this.maxChannelCount == that.maxChannelCount &&
                    Objects.equals(this.channelMasks, that.channelMasks);
        }
    }

    @Override
    public final int hashCode() {
        byte hashCode = 31;
        // Uses the usual multiplier 31; with format 2, count 10 and no masks, (2*31+10)*31 = 2232,
        // plus 0 for the null set.
        int result = (this.format * hashCode + this.maxChannelCount) * hashCode;
        FrozenSet channelMasks = this.channelMasks;
        int channelMasksHash = channelMasks == null ? 0 : channelMasks.hashCode();
        return result + channelMasksHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AudioProfile[format=");
        stringBuilder.append(this.format);
        stringBuilder.append(", maxChannelCount=");
        stringBuilder.append(this.maxChannelCount);
        stringBuilder.append(", channelMasks=");
        stringBuilder.append(this.channelMasks);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
