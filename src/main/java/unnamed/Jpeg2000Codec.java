/*
 * Bridges an image filter interface to a JPEG 2000 library. Decoding turns a JPEG 2000 stream into
 * a Bitmap, records its size in a parameter dictionary and writes its pixels out as raw RGB bytes.
 * Encoding goes the other way, from any stream the platform can decode to a Bitmap into JPEG 2000
 * bytes. Each method passes failures on unchanged through sneakyThrow, so checked I/O errors
 * escape without being declared or wrapped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.gemalto.jp2.JP2Decoder;
import com.gemalto.jp2.JP2Encoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class Jpeg2000Codec extends ImageFilter {
    /**
     * Needs the decoder class on the classpath and fails with a UriException before reading the
     * stream if it is absent; on success the given holder's params are updated in place.
     */
    public static Bitmap decodeBitmap(InputStream inputStream, ParamsHolder paramsHolder) {
        try {
            try {
                Class.forName("com.gemalto.jp2.JP2Decoder");
            } catch (ClassNotFoundException e) {
                throw new UriException("Cannot read JPX image: JP2Android is not installed.");
            }
            Bitmap decode = new JP2Decoder(inputStream).decode();
            ParamDictionary params = paramsHolder.params;
            // The cleared entry is kept only when FLAG_KEY is true.
            if (!params.getBoolean(CosObjectKey.FLAG_KEY)) {
                params.removeItem(CosObjectKey.CLEARED_KEY);
            }
            // Width and height are set from the decoded image, whatever the merged parameters held
            // before.
            params.setInt(CosObjectKey.WIDTH, decode.getWidth());
            params.setInt(CosObjectKey.HEIGHT, decode.getHeight());
            CosObjectKey colorSpaceKey = CosObjectKey.COLOR_SPACE;
            if (!params.items.containsKey(colorSpaceKey) && Build.VERSION.SDK_INT > 26) {
                decode.getColorSpace();
            }
            return decode;
        } catch (Throwable thrown) {
            // Writing throw here lets the compiler treat the catch block as ending the method;
            // sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.ImageFilter
    public final ParamsHolder decode(InputStream inputStream, OutputStream outputStream, ChangeNotifier changeNotifier, int index) {
        // Delegates straight to decodeRaw with the same arguments.
        return decodeRaw(inputStream, outputStream, changeNotifier, index);
    }

    @Override // unnamed.ImageFilter
    public final ParamsHolder decodeRaw(InputStream inputStream, OutputStream outputStream, ChangeNotifier changeNotifier, int index) {
        try {
            // Fresh dictionary seeded from changeNotifier, to which decodeBitmap then adds the
            // size entries.
            ParamDictionary params = new ParamDictionary();
            ParamsHolder paramsHolder = new ParamsHolder(params);
            params.merge(changeNotifier);
            Bitmap decodeBitmap = decodeBitmap(inputStream, paramsHolder);
            // getPixels fills one packed ARGB int per pixel, row by row: a 100x50 image gives 5000
            // ints and 15000 output bytes.
            int[] pixels = new int[decodeBitmap.getHeight() * decodeBitmap.getWidth()];
            decodeBitmap.getPixels(pixels, 0, decodeBitmap.getWidth(), 0, 0, decodeBitmap.getWidth(), decodeBitmap.getHeight());
            byte[] buffer = new byte[3072];
            int count = 0;
            // Writes the pixels as packed RGB triplets.
            for (int pixel : pixels) {
                // Flushes before a triplet could overrun; since count steps by 3, each write
                // carries at most 1023 pixels, or 3069 bytes.
                if (count + 3 >= 3072) {
                    outputStream.write(buffer, 0, count);
                    count = 0;
                }
                // Alpha is dropped, and each 0-255 channel is narrowed to a byte, so 200 is stored
                // as -56 but written as the same bit pattern.
                buffer[count] = (byte) Color.red(pixel);
                buffer[count + 1] = (byte) Color.green(pixel);
                buffer[count + 2] = (byte) Color.blue(pixel);
                count += 3;
            }
            // Writes the final partial buffer, which is zero bytes for an empty image.
            outputStream.write(buffer, 0, count);
            return paramsHolder;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.ImageFilter
    public final void encode(SourceInputStream input, OutputStream outputStream, EncodeOptions options) {
        try {
            // The input is decoded by the platform first, so any format BitmapFactory reads can be
            // re-encoded as JPEG 2000.
            Bitmap decodeStream = BitmapFactory.decodeStream(input);
            byte[] encode = new JP2Encoder(decodeStream).encode();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encode);
            // The whole encoded image is held in memory before it is copied out.
            StreamUtils.copy(byteArrayInputStream, outputStream);
            outputStream.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
