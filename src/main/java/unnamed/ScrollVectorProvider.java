package unnamed;

import android.graphics.PointF;

/**
 * Interface with one method returning a PointF for an integer position.
 */
public interface ScrollVectorProvider {
    PointF computeScrollVectorForPosition(int i);
}
