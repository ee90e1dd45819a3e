package co.belrabex.hypersnapsdk.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;
import co.belrabex.hypersnapsdk.helpers.face.MLKitFaceHelper;
import com.google.mlkit.vision.face.Face;

import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves a captured picture off the main thread: the upright full image at directory/imageName,
 * and the face cropped from it (with the config's paddings) next to it as "face_" + imageName.
 * The callback runs on the main thread with the crop's path (null when no face was found in the
 * picture), the crop's brightness (a 3x3 grid of mean luminance values row by row) and whether the
 * capture's video was found static.
 */
public class SaveBitmapAsync implements Runnable {
    private static final String TAG = "SaveBitmapAsync";
    private static final int JPEG_QUALITY = 95;

    /** Hears where the capture was saved. */
    public interface SaveCallBack {
        void onImageSaved(String path, List<Integer> brightnessValue, boolean isStaticVideo);
    }

    private final byte[] pictureBytes;
    private final byte[] frameBytes;
    private final Bitmap frameBitmap;
    private final Integer rotation;
    private final String directory;
    private final String imageName;
    private final HVFaceConfig faceConfig;
    private final String transactionId;
    private final SaveCallBack callback;
    private boolean staticVideo;

    public SaveBitmapAsync(byte[] pictureBytes, byte[] frameBytes, Bitmap frameBitmap, Integer rotation, String directory,
                           String imageName, HVFaceConfig faceConfig, String transactionId, SaveCallBack callback) {
        this.pictureBytes = pictureBytes;
        this.frameBytes = frameBytes;
        this.frameBitmap = frameBitmap;
        this.rotation = rotation;
        this.directory = directory;
        this.imageName = imageName;
        this.faceConfig = faceConfig;
        this.transactionId = transactionId;
        this.callback = callback;
    }

    /** Marks a capture whose video was found static; the callback passes the flag on. */
    public void setStaticVideo(boolean staticVideo) {
        this.staticVideo = staticVideo;
    }

    @Override
    public void run() {
        String facePath = null;
        List<Integer> brightness = new ArrayList<>();
        try {
            Bitmap picture = uprightPicture();
            if (picture != null) {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                write(picture, new File(dir, imageName));
                Bitmap face = cropFace(picture);
                if (face != null) {
                    File faceFile = new File(dir, "face_" + imageName);
                    write(face, faceFile);
                    facePath = faceFile.getAbsolutePath();
                    brightness = gridBrightness(face);
                }
            }
        } catch (IOException | RuntimeException e) {
            HVLogUtils.e(TAG, "saving the capture failed: " + e.getMessage(), e);
        }
        final String path = facePath;
        final List<Integer> values = brightness;
        new Handler(Looper.getMainLooper()).post(() -> callback.onImageSaved(path, values, staticVideo));
    }

    /** The camera's JPEG turned by its EXIF orientation, else the preview frame turned by rotation. */
    private Bitmap uprightPicture() throws IOException {
        if (pictureBytes != null && pictureBytes.length > 0) {
            Bitmap decoded = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
            if (decoded != null) {
                int degrees = new ExifInterface(new ByteArrayInputStream(pictureBytes)).getRotationDegrees();
                return rotate(decoded, degrees);
            }
        }
        if (frameBitmap != null) {
            return rotate(frameBitmap, rotation != null ? rotation : 0);
        }
        return null;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Finds the face with the SDK's face detector (MLKitFaceHelper, as the live frames are checked) and crops
     * around its box; the paddings are fractions of the face box added on each side. Null when no face is found.
     */
    private Bitmap cropFace(Bitmap picture) {
        Face face = MLKitFaceHelper.get().processImage(picture);
        Rect best = face == null ? null : face.getBoundingBox();
        if (best == null) {
            return null;
        }
        float faceWidth = best.width();
        float faceHeight = best.height();
        int x = Math.max(0, (int) (best.left - faceWidth * faceConfig.getLeftPadding()));
        int y = Math.max(0, (int) (best.top - faceHeight * faceConfig.getTopPadding()));
        int w = Math.min(picture.getWidth(), (int) (best.right + faceWidth * faceConfig.getRightPadding())) - x;
        int h = Math.min(picture.getHeight(), (int) (best.bottom + faceHeight * faceConfig.getBottomPadding())) - y;
        if (w <= 0 || h <= 0) {
            return null;
        }
        return Bitmap.createBitmap(picture, x, y, w, h);
    }

    /** Mean luminance (0-255) of each cell of a 3x3 grid, sampled every few pixels. */
    private static List<Integer> gridBrightness(Bitmap bitmap) {
        List<Integer> values = new ArrayList<>();
        int cellW = Math.max(1, bitmap.getWidth() / 3);
        int cellH = Math.max(1, bitmap.getHeight() / 3);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                long sum = 0;
                int count = 0;
                for (int y = row * cellH; y < Math.min(bitmap.getHeight(), (row + 1) * cellH); y += 4) {
                    for (int x = col * cellW; x < Math.min(bitmap.getWidth(), (col + 1) * cellW); x += 4) {
                        int c = bitmap.getPixel(x, y);
                        sum += (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
                        count++;
                    }
                }
                values.add(count == 0 ? 0 : (int) (sum / count));
            }
        }
        return values;
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public byte[] getFrameBytes() {
        return frameBytes;
    }
}
