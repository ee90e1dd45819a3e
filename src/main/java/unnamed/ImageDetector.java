/*
 * Contract for a detector that is loaded, run on an InputImage to give a Pair, then closed.
 */
package unnamed;

import android.util.Pair;

import com.google.mlkit.vision.common.InputImage;

public interface ImageDetector {

  boolean ensureLoaded() throws ImageFormatException;

  Pair detect(InputImage image) throws ImageFormatException;

  void close();
}
