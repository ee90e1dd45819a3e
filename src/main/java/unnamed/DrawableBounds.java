/*
 * Reports progress, its maximum and bounds, and creates drawables from attributes, optionally at a
 * given frame.
 */
package unnamed;

import android.graphics.Rect;

public interface DrawableBounds {
    float getProgress();

    float getMaxProgress();

    Rect getBounds();

    ResolvableSource createDrawable(mqc attributes);

    ResolvableSource createDrawableAt(float frame, mqc attributes);
}
