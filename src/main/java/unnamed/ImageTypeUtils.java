/*
 * Runs an ordered list of image header detectors over a stream or a byte buffer and returns the
 * first answer that is not the no-answer value, either an orientation or an image type. Every
 * detector reads from the same starting point, because the stream is marked once and reset after
 * each attempt, and the buffer is rewound to position 0. The class also holds two shared
 * FloatValue constants and converts a bitmap into a YUV byte buffer with the V and U samples
 * interleaved.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/// Utilities for image type parsing and orientation retrieval
public abstract class ImageTypeUtils {
    /**
     * Shared FloatValue instances for -1 and 1, created once at class load.
     */
    public static final FloatValue minusOne;
    public static final FloatValue one;

    static {
        minusOne = new FloatValue(-1.0f);
        one = new FloatValue(1.0f);
    }

    /**
     * Returns -1 for a null stream, for an empty detector list, or when every detector answers -1.
     */
    public static int getOrientation(List detectors, InputStream stream, ArrayPool byteArrayPool) throws IOException {
        if (stream == null) return -1;
        // Streams without mark support are wrapped, with the wrapper taking its buffers from the
        // pool, so that mark and reset work.
        if (!stream.markSupported()) {
            stream = new RewindableInputStream(stream, byteArrayPool);
        }
        // Marks with a read limit of 5242880 bytes (5 MiB), which bounds how far a detector may
        // read and still be rewound to the start.
        stream.mark(5242880);
        int size = detectors.size();
        int orientation = -1;
        int i = 0;
        for (; i < size; ++i) {
            ImageTypeDetector detector = (ImageTypeDetector) detectors.get(i);
            int currentOrientation;
            try {
                currentOrientation = detector.getOrientation(stream, byteArrayPool);
            } finally {
                stream.reset();
            }
            // The first known answer wins. For example, detectors answering -1, 6 and 3 give 6,
            // and the third detector is never called.
            if (currentOrientation != -1) {
                orientation = currentOrientation;
                break;
            }
        }
        return orientation;
    }

    /**
     * Same mark-try-reset loop as getOrientation, but over getTypeFromStream. UNKNOWN is returned
     * for a null stream, an empty list or no match.
     */
    public static ImageHeaderParser.ImageType getType(List parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) return ImageHeaderParser.ImageType.UNKNOWN;
        if (!is.markSupported()) {
            is = new RewindableInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        int i = 0;
        for (; i < size; ++i) {
            ImageTypeDetector parser = (ImageTypeDetector) parsers.get(i);
            ImageHeaderParser.ImageType currentType;
            try {
                currentType = parser.getTypeFromStream(is);
            } finally {
                is.reset();
            }
            if (currentType != ImageHeaderParser.ImageType.UNKNOWN) {
                result = currentType;
                break;
            }
        }
        return result;
    }

    /**
     * Needs no marking: the buffer position is set back to 0 after each parser, so every parser
     * starts at the beginning however far its reads advanced.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) return ImageHeaderParser.ImageType.UNKNOWN;
        int size = parsers.size();
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        int position = 0;
        for (; position < size; ++position) {
            ImageTypeDetector parser = (ImageTypeDetector) parsers.get(position);
            ImageHeaderParser.ImageType currentType;
            try {
                currentType = parser.getType(byteBuffer);
            } finally {
                AtomicReference bufferRef = ByteBufferHelper.bufferRef;
                byteBuffer = (ByteBuffer) ((Buffer) byteBuffer).position(0);
            }
            if (currentType != ImageHeaderParser.ImageType.UNKNOWN) {
                result = currentType;
                break;
            }
        }
        return result;
    }

    /**
     * Produces a direct buffer holding a full-size Y plane followed by interleaved V,U pairs, one
     * pair per 2x2 block, using integer RGB weights.
     */
    public static ByteBuffer toYuv420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] rgb = new int[width * height];
        bitmap.getPixels(rgb, 0, width, 0, 0, width, height);
        int yIndex = 0;
        int uvIndex = width * height;
        // The chroma area takes 2 bytes per 2x2 block. For example, width 5 and height 3 give 15 Y
        // bytes plus (2+2)*3 = 12 chroma bytes, 27 in all.
        int yuvSize = uvIndex + ((int) Math.ceil(height / 2.0) + (int) Math.ceil(height / 2.0)) * (int) Math.ceil(width / 2.0);
        // Every write uses absolute put(index, ...), so the buffer's position stays at 0 and the
        // buffer can be read from its start on return.
        final ByteBuffer yuv = ByteBuffer.allocateDirect(yuvSize);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int argb = rgb[j * width + i];
                // Get the red, green, and blue components of the pixel
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                // Convert RGB to YUV using the standard formulas
                int y = ((66 * r) + (129 * g) + (25 * b) + 128) >> 8;
                int u = ((-38 * r) - (74 * g) + (112 * b) + 128) >> 8;
                int v = ((112 * r) - (94 * g) - (18 * b) + 128) >> 8;
                // Convert the RGB values to YUV values (using standard conversion weights)
                yuv.put(yIndex++, (byte) Math.min(255, y + 16));
                // Subsample V and U components, interleaved with V first; parity follows the pixel index
                if (j % 2 == 0 && (j * width + i) % 2 == 0) {
                    yuv.put(uvIndex++, (byte) Math.min(255, v + 128));
                    yuv.put(uvIndex++, (byte) Math.min(255, u + 128));
                }
            }
        }
        return yuv;
    }
}
