package co.belrabex.hypersnapsdk.helpers;

import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import co.belrabex.hypersnapsdk.objects.IPAddress;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a capture's EXIF from the camera frame to the saved image files: readExif keeps the
 * frame's camera tags and the capture location, writeExifData writes them, the transaction id and
 * the IP lookup into a saved file.
 */
public class ExifHelper {
    private static final String TAG = "ExifHelper";
    /** Camera tags copied from the frame into the saved files. */
    private static final String[] CAMERA_TAGS = {
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE
    };

    private final Map<String, String> cameraAttributes = new HashMap<>();
    private Location location;
    private String imagePath;

    /** Reads the frame's EXIF (when the bytes are a JPEG that has any) and keeps the location. */
    public void readExif(byte[] frameBytes, String imagePath, Location location) {
        this.imagePath = imagePath;
        this.location = location;
        if (frameBytes == null) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(frameBytes));
            for (String tag : CAMERA_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    cameraAttributes.put(tag, value);
                }
            }
        } catch (IOException e) {
            HVLogUtils.e(TAG, "readExif: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the kept tags into the file at path; a null path or a missing file is skipped. The
     * saved image is already upright, so its orientation is set to normal.
     */
    public void writeExifData(String path, String transactionId, IPAddress ipAddress) {
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            for (Map.Entry<String, String> entry : cameraAttributes.entrySet()) {
                exif.setAttribute(entry.getKey(), entry.getValue());
            }
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            if (location != null) {
                exif.setGpsInfo(location);
            }
            if (transactionId != null) {
                exif.setAttribute(ExifInterface.TAG_USER_COMMENT, transactionId);
            }
            if (ipAddress != null && ipAddress.getIp() != null) {
                exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, ipAddress.getIp()
                        + (ipAddress.getCity() != null ? ", " + ipAddress.getCity() : "")
                        + (ipAddress.getCountry() != null ? ", " + ipAddress.getCountry() : ""));
            }
            exif.saveAttributes();
        } catch (IOException e) {
            HVLogUtils.e(TAG, "writeExifData: " + e.getMessage(), e);
        }
    }

    public String getImagePath() {
        return imagePath;
    }
}
