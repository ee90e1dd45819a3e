/*
 * Adds no behaviour: passes codec info and MIME type to AbstractAndroidBackend, propagating
 * CodecQueryException.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class CodecInfoException extends AbstractAndroidBackend {

    public CodecInfoException(final MediaCodecInfo codecInfo,
            final String mimeType) throws CodecQueryException {
        super(codecInfo, mimeType);
    }
}
