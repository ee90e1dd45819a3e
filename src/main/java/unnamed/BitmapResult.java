/*
 * Bundles a Bitmap with a metadata map and an integer orientation, all fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapResult {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int orientation;

    public BitmapResult(Bitmap bitmap, Map map, int i) {
        this.bitmap = bitmap;
        this.metadata = map;
        this.orientation = i;
    }
}
