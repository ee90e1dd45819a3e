/*
 * Describes one capture output: format, resolution, image count, label, optional codec, HDR,
 * transfer and sensor profiles, and a surface cache filled later. hasSupportedMode judges the HDR
 * and transfer profiles together.
 */
package unnamed;

import android.util.Size;

public final class OutputConfig {
    public final int format;
    public final Size resolution;
    public final int maxImages;
    public final String label;
    public final MirrorMode encoding;
    public final CodecProfile codec;
    public final HdrProfile hdrProfile;
    public final AlignmentConstants sensorSize;
    public final TransferProfile transferProfile;
    /**
     * Not set by the constructor, so it starts as null.
     */
    public CachedSurface cachedSurface;

    public OutputConfig(int format, int maxImages, AlignmentConstants sensorSize, CodecProfile codec, MirrorMode encoding, HdrProfile hdrProfile, TransferProfile transferProfile, Size resolution, String label) {
        // Resolution and label are required; a null throws NullPointerException here, before any
        // field is set.
        resolution.getClass();
        label.getClass();
        this.format = format;
        this.resolution = resolution;
        this.maxImages = maxImages;
        this.label = label;
        this.encoding = encoding;
        this.codec = codec;
        this.hdrProfile = hdrProfile;
        this.sensorSize = sensorSize;
        this.transferProfile = transferProfile;
    }

    public final boolean hasSupportedMode() {
        long value;
        if (this.hdrProfile != null) {
            value = this.hdrProfile.value;
            // Returns false only when an HDR profile is present that matches none of 0, 1 and 3,
            // and a transfer profile is also present that matches neither 0 nor 1. A missing
            // profile at either step counts as supported.
            if (!HdrProfile.matches(value, 0L) && !HdrProfile.matches(value, 1L) && !HdrProfile.matches(value, 3L)) {
                if (this.transferProfile != null) {
                    value = this.transferProfile.value;
                    return TransferProfile.matches(value, 0L) || TransferProfile.matches(value, 1L);
                }

                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        return CurrencyFormatter.appendInt(this.format, "Output-");
    }
}
