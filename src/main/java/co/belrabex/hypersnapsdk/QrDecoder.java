/*
 * Decodes barcodes with a detector that init builds from a context and a formats value, taking
 * input either as a Bitmap or as a raw byte array with a width and height. Both decode paths fill
 * a fresh frame object with the image and its size, run the detector, and return the string of the
 * first result, or an empty string when there is no result. decodeBitmap returns an empty string
 * while no detector exists. decodeBytes uses the detector without checking it, so init must have
 * run with a non-null context before decodeBytes is called.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.nio.ByteBuffer;

import unnamed.bq0;
import unnamed.cq0;
import unnamed.jm;
import unnamed.oe3;
import unnamed.r51;
import unnamed.t7f;
import unnamed.vp3;
import unnamed.zu4;

/**
 * Decodes barcodes from bitmaps and raw image data with the barcode detector.
 */
public class QrDecoder {
    public static final String TAG = "co.belrabex.hypersnapsdk.d0";
    private cq0 detector;

    /**
     * Creates the detector; does nothing when the context is null.
     */
    public void init(final Context context, final int formats) throws NoClassDefFoundError {
        // With a null context the detector is left as it was, so it stays null unless an earlier
        // init succeeded.
        if (context != null) {
            t7f options = new t7f();
            // The formats value is stored on the options object that is handed to the detector.
            options.a = formats;
            this.detector = new cq0(new oe3(context, options));
        }
    }

    public String decodeBitmap(final Bitmap bitmap) throws NoClassDefFoundError {
        HVLogUtils.d(TAG,
                "d84d2af1637b2e7722699b72f2c1d1e7d71e2f91d4ede3a8521c38652db06d76" + bitmap
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        String sb = "";
        if (this.detector != null) {
            final vp3 frameBuilder = new vp3(11);
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            frameBuilder.d = bitmap;
            // The frame's size is written into the object held in the frame builder's b field:
            // width goes to a and height to b.
            zu4 metadata = (zu4) frameBuilder.b;
            metadata.a = width;
            metadata.b = height;
            SparseArray sparseArray = this.detector.a(frameBuilder);
            // Only the first entry of the result SparseArray is used, so any further codes found
            // in the same frame are ignored.
            if (sparseArray.size() != 0) {
                sb = ((bq0) sparseArray.valueAt(0)).b;
            }
        }
        return sb;
    }

    public String decodeBytes(final byte[] data, final int width, final int height)
    {
        HVLogUtils.d(TAG,
                "6431d3163302a11b570e925518ce9841b09bba3c81651f66ac1a885c58669608" + data
                + "fb84ab23484e47d73ebbe1513c0bfe2045e3d3031fe0c8b283e5b2e0270b6003" + width
                + "47a1d4e468da76ff0df52b2e0a596609ea0a036456c81c737585ac93b5365b8f" + height
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        final vp3 frameBuilder = new vp3(11);
        final ByteBuffer wrap = ByteBuffer.wrap(data);
        if (wrap == null) {
            r51.j("Null image data supplied.");
            return null;
        }
        // The buffer must hold at least width times height bytes. For example, a 640 by 480 frame
        // needs at least 307200 bytes. A shorter array returns null, unlike the empty string
        // returned when nothing is decoded, so callers must handle both values.
        if (wrap.capacity() < width * height) {
            r51.j("Invalid image data size.");
            return null;
        }
        frameBuilder.c = wrap;
        final zu4 metadata = (zu4) frameBuilder.b;
        metadata.a = width;
        metadata.b = height;
        if (((ByteBuffer) frameBuilder.c) == null && ((Bitmap) frameBuilder.d) == null) {
            jm.n("Missing image data.  Call either setBitmap or setImageData to specify the image");
            return null;
        }
        String b = "";
        final SparseArray results = this.detector.a(frameBuilder);
        // An empty result array leaves the return value as an empty string. Otherwise the string
        // of the first result is returned.
        if (results.size() != 0) {
            b = ((bq0) results.valueAt(0)).b;
        }
        return b;
    }
}
