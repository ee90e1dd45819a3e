/*
 * Looks up the codec info of an encoder for a MIME type, caching results in a shared LRU cache of
 * ten entries. On a miss it creates an encoder only to read its info, stores that info and
 * releases the encoder.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import java.io.IOException;

public abstract class MediaEncoderInfos {
    public static final LruCache encoderInfoCache = new LruCache<>(10);

    public static final MediaCodecInfo findEncoderInfo(String mimeType) throws EncoderException {
        LruCache cache = encoderInfoCache;
        Object cached;
        // The lock covers only get and put, so two threads missing the same type at once each
        // create an encoder, and the later put replaces the earlier.
        synchronized (cache) {
            cached = cache.get(mimeType);
        }

        if (cached != null) {
            return (MediaCodecInfo) cached;
        }

        MediaCodec codec;
        try {
            codec = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            // Both creation failures, an I/O error or an invalid type, are wrapped in
            // EncoderException.
            throw new EncoderException(e);
        } catch (IllegalArgumentException e) {
            throw new EncoderException(e);
        }

        // The codec is only needed to read its info, so it is always released
        try {
            MediaCodecInfo codecInfo = codec.getCodecInfo();
            synchronized (cache) {
                cache.put(mimeType, codecInfo);
            }
            return codecInfo;
        } finally {
            codec.release();
        }
    }
}
