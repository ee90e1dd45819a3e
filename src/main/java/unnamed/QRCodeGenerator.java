/*
 * Renders a string as a QR code bitmap. Callers set width and height first, then call
 * createBitmap, which asks ZXing for a module matrix at that size and copies it into ARGB pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws [content] as a black-on-white QR code bitmap of [width] x [height] pixels. Returns null
 * from [createBitmap] when the content cannot be encoded or a size is not positive.
 */
public final class QRCodeGenerator {
    public final String content;
    public int width;
    public int height;

    public QRCodeGenerator(String content) {
        this.content = content;
    }

    public Bitmap createBitmap() {
        if (content == null || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps a one-module quiet zone
        // instead of the wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The array is row-major, so pixel (x, y) sits at y * width + x; for example, (3, 2) at
        // width 100 lands at index 203, the layout setPixels reads with stride width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
