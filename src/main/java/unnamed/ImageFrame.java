/*
 * Closeable image frame that exposes its size, format, crop rectangle, planes, frame info and a
 * conversion to Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

public interface ImageFrame extends AutoCloseable {
   Image getImage();

   Rect getCropRect();

   int getWidth();

   int getFormat();

   int getHeight();

   FrameInfo getImageInfo();

   FramePlane[] getPlanes();

   Bitmap toBitmap();
}
