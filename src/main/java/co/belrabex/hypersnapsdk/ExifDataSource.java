/*
 * Reads EXIF metadata for the image at a given path into an HVExifData.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.objects.HVExifData;

public interface ExifDataSource {
    HVExifData readExif(String uri);
}
