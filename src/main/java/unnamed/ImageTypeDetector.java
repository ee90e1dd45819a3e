package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each query comes in a ByteBuffer form and an InputStream form; several of them take a
 * ArrayPool.
 */
public interface ImageTypeDetector {
    /**
     * Throws IOException when the stream cannot be read.
     */
    int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) throws IOException;

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException;

    boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;

    boolean hasAlphaFromStream(InputStream inputStream, ArrayPool byteArrayPool) throws IOException;
}
