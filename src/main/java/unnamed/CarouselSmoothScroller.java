/*
 * A LinearSmoothScroller whose behaviour is chosen by a mode fixed at construction. Each override
 * switches on mode and either returns its own value or defers to the superclass, so one field
 * governs distance, speed and direction for the whole scroll.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    // 0: no own scroll distance or direction, 1: centres the target view, 2: fixed slower speed
    public final int mode;

    /**
     * The layout manager argument is not kept; this constructor always selects mode 0.
     */
    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.mode = 0;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (mode) {
            // Integer halving applies: a box of 0..1000 and a view of 100..300 give 500 - 200 =
            // 300.
            case 1:
                // Moves the view's centre onto the box's centre
                return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (mode) {
            // In mode 0 no distance is computed on either axis, so nothing is added to bring the
            // target view into view.
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 2:
                // Milliseconds per pixel fall as density rises: at 400 dpi this gives 100 / 400 =
                // 0.25.
                return 100.0F / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (mode) {
            case 0:
                // A null vector gives the scroller no direction toward the target position in mode
                // 0.
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    /**
     * Any mode other than 0, 1 or 2 reaches the default branch of every switch and behaves exactly
     * like LinearSmoothScroller.
     */
    public CarouselSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }
}
