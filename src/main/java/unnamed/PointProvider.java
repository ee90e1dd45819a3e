/*
 * Supplies a PointF for a given source and index.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF getPoint(PointSource source, int index);
}
