/*
 * Table from image header type ordinal to case numbers for switch statements: 1 to 3 for the three
 * WebP types and 0 for every other type.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

public abstract class WebpImageTypeMap {
    /**
     * Sized to the enum's values at load time, so lookups by ordinal stay in bounds.
     */
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

    static {
        // Each entry is set in its own try, so a type absent from the loaded library leaves only
        // that entry at 0.
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
