/*
 * Clips views to rounded rectangles through an outline provider.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds a view's corners by clipping it to a rounded outline. */
public final class ViewCorners {
    private ViewCorners() {
    }

    public static void applyRadius(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // Width and height are read each time the outline is requested, so the rounding
                // follows resizes.
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
