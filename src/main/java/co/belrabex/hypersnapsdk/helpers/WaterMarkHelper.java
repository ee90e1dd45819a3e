/*
 * Formats a single shared helper that burns the current date and time, plus an optional location
 * line, into the bottom-left corner of a saved JPEG. get() creates the instance lazily and reuses
 * it afterwards. addWaterMarkOnFullImage decodes the file and draws on a mutable copy. It then
 * writes that copy beside the source at JPEG quality 95.
 */
package co.belrabex.hypersnapsdk.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stamps the capture's location and time on a copy of a captured image. The copy is written next
 * to the image as <name>_watermark.jpg (_watermark_crop.jpg for the face crop); the original is
 * kept.
 */
public final class WaterMarkHelper {
    private static final String TAG = "WaterMarkHelper";
    private static WaterMarkHelper instance;

    private WaterMarkHelper() {
    }

    /**
     * Synchronized so that threads racing on the first call all receive the same instance.
     */
    public static synchronized WaterMarkHelper get() {
        if (instance == null) {
            instance = new WaterMarkHelper();
        }
        return instance;
    }

    /** Returns the stamped copy's path, or null when the image can't be read or written. */
    public String addWaterMarkOnFullImage(Context context, HVFaceConfig config, String locationText, String imagePath,
                                          boolean isCroppedImage) {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            return null;
        }
        // A bitmap from decodeFile may be immutable, and a Canvas can only draw on a mutable one,
        // so the text goes onto an ARGB_8888 copy.
        Bitmap stamped = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);
        // Without a context the density falls back to 1. The text size is the larger of 10 dp and
        // a 32nd of the width, so a 1080-wide image at density 3 gives max(30, 33.75) = 33.75 px.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        float textSize = Math.max(10f * density, stamped.getWidth() / 32f);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(textSize);
        text.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // The stamp shows the time of this call in the default time zone, not the time the picture
        // was taken.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        float x = textSize / 2f;
        // The time's baseline sits half a text size above the bottom edge. Any location line is
        // drawn 1.2 text sizes higher.
        float y = stamped.getHeight() - textSize / 2f;
        canvas.drawText(time, x, y, text);
        if (locationText != null && !locationText.isEmpty()) {
            canvas.drawText(locationText, x, y - textSize * 1.2f, text);
        }
        File original = new File(imagePath);
        String base = FileHelper.getNameWithoutExtension(original);
        // A FileOutputStream truncates an existing file of the same name, so stamping the same
        // image again replaces the earlier copy.
        File out = new File(original.getParentFile(), base + (isCroppedImage ? "_watermark_crop.jpg" : "_watermark.jpg"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stamped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            HVLogUtils.e(TAG, "addWaterMarkOnFullImage: " + e.getMessage(), e);
            return null;
        }
        return out.getAbsolutePath();
    }
}
