/*
 * Abstract, closeable frame source that also receives image-available callbacks from an
 * ImageReader.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageFrameSource implements FrameSource2, AutoCloseable, ImageReader.OnImageAvailableListener {}
