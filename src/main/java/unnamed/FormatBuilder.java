/*
 * Mutable holder of track format fields that build() passes as a whole to the TrackFormat
 * constructor. The no-argument constructor marks fields as unset: -1 for most numbers,
 * Long.MAX_VALUE for subsampleOffsetUs, 1 for cryptoType, 0 for packetizationMode and
 * bitsPerSample, and an empty metadata list. The int constructor sets none of these.
 */
package unnamed;

import java.util.List;

public final class FormatBuilder
{
    public byte[] extraData;
    public ColorData colorInfo;
    public int encoderPadding;
    public int accessibilityChannel;
    public String id;
    public String label;
    public String language;
    public int averageBitrate;
    public int peakBitrate;
    public String codecs;
    public SessionMetadata sessionData;
    public String containerMimeType;
    public String sampleMimeType;
    public String tag;
    public List initializationData;
    public DrmData drmInitData;
    public boolean hasDrm;
    public int maxInputSize;
    public ReadOnlyList metadata;
    public int width;
    public int height;
    public int channelCount;
    public int sampleRate;
    public long subsampleOffsetUs;
    public int roleFlags;
    public int selectionFlags;
    public int pcmEncoding;
    public int encoderDelay;
    public float frameRate;
    public float pixelAspectRatio;
    public int rotationDegrees;
    public int stereoMode;
    public int colorTransfer;
    public int colorStandard;
    public int colorRange;
    public int tileCount;
    public int cryptoType;
    public int maxWidth;
    public int maxHeight;
    public int packetizationMode;
    public int bitsPerSample;
    
    public FormatBuilder() {
        super();
        final ReadOnlyListFactory factory = ReadOnlyList.FACTORY;
        // This starts as the shared empty list rather than null, so reading metadata before it is
        // set yields no items.
        this.metadata = ArrayReadOnlyList.EMPTY;
        this.width = -1;
        this.height = -1;
        this.channelCount = -1;
        this.sampleRate = -1;
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.roleFlags = -1;
        this.selectionFlags = -1;
        this.pcmEncoding = -1;
        this.encoderDelay = -1;
        this.frameRate = -1.0f;
        // Defaults to 1.0, meaning square pixels, unlike the -1 markers used for the other unset
        // values.
        this.pixelAspectRatio = 1.0f;
        this.rotationDegrees = -1;
        this.stereoMode = -1;
        this.colorTransfer = -1;
        this.colorStandard = -1;
        this.colorRange = -1;
        this.tileCount = -1;
        this.cryptoType = 1;
        this.maxWidth = -1;
        this.maxHeight = -1;
        this.packetizationMode = 0;
        this.bitsPerSample = 0;
    }
    
    public final TrackFormat build() {
        return new TrackFormat(this);
    }
    
    /**
     * Leaves every field at its Java default, so width is 0 rather than -1, metadata is null and
     * pixelAspectRatio is 0.0.
     */
    public FormatBuilder(final int n) {
    }
}
