/*
 * Reads a fixed set of EXIF attributes from the image at a path into a new HVExifData. It copies
 * latitude and longitude only when the SDK configuration allows location use and the file carries
 * coordinates. An IOException is logged and, when an error monitoring service is configured,
 * reported to it. The object is still returned after a failure, so callers always get an
 * HVExifData rather than an exception.
 */
package co.belrabex.hypersnapsdk;

import android.media.ExifInterface;

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.objects.HVExifData;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import java.io.IOException;

import unnamed.pn2;

public class ExifReader implements ExifDataSource {
    private static final String TAG = "co.belrabex.hypersnapsdk.e0";

    @Override
    public HVExifData readExif(String uri) {
        HVLogUtils.d(TAG,
                "7008dd017bfd650d3aa238296b3dc1f4ee2e24f375d18406f88b4dbda31e1c50" + uri
                + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        HVExifData exifData = new HVExifData();
        try {
            ExifInterface ei = new ExifInterface(uri);
            // ExifInterface.getAttribute returns null for a tag the file lacks, so any of these
            // fields may end up null.
            exifData.setAperture(ei.getAttribute(ExifInterface.TAG_F_NUMBER));
            exifData.setDatetime(ei.getAttribute(ExifInterface.TAG_DATETIME));
            exifData.setExposureTime(ei.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
            exifData.setFlash(ei.getAttribute(ExifInterface.TAG_FLASH));
            exifData.setFocalLength(ei.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
            exifData.setIso(ei.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
            exifData.setMake(ei.getAttribute(ExifInterface.TAG_MAKE));
            exifData.setModel(ei.getAttribute(ExifInterface.TAG_MODEL));
            exifData.setWhiteBalance(ei.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
            exifData.setUserComment(ei.getAttribute(ExifInterface.TAG_USER_COMMENT));
            // getLatLong writes latitude into slot 0 and longitude into slot 1. It returns false
            // when the file has no coordinates, leaving both slots at 0.
            float[] latLong = new float[2];

            boolean hasLatLong = ei.getLatLong(latLong);
            // Both conditions must hold. With location use turned off, coordinates stay unset even
            // when the file has them, and the 0 values from a failed lookup are never copied.
            if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseLocation() && hasLatLong) {
                exifData.setLatitude(latLong[0]);
                exifData.setLongitude(latLong[1]);
            }

        } catch (IOException e) {
            HVLogUtils.e(TAG,
                    pn2.y("b43680d68aab3e47a57966c18c026a65de4b50d56e0c21121a60d50ca2ed4985", uri,
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa")
                    .append(Utils.getErrorMessage(e))
                    .append("cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff").toString(), e);
            Utils.getErrorMessage(e);
            // Reporting is skipped when no error monitoring service is configured, so a failure
            // then only reaches the log.
            if (SDKInternalConfig.getInstance().getErrorMonitoringService() != null) {
                SDKInternalConfig.getInstance().getErrorMonitoringService().reportException(e);
            }
        }
        return exifData;
    }
}
