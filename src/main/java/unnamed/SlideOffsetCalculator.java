/*
 * Computes slide positions for a view relative to a side view. X is just the current translation,
 * and Y shifts by the side view's height in a direction set by mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideOffsetCalculator implements SlideCalculator {
    public final int mode;

    public SlideOffsetCalculator() {
        // The only constructor fixes mode at 1, so getSlideY always adds the height. For example,
        // translationY 10 with a height of 200 gives 210.
        this.mode = 1;
    }

    @Override
    public final float getSlideY(View view, ViewGroup sideView) {
        switch (this.mode) {
            case 0:
                return view.getTranslationY() - ((float) sideView.getHeight());
            default:
                return view.getTranslationY() + ((float) sideView.getHeight());
        }
    }

    @Override
    public float getSlideX(View view, ViewGroup group) {
        return view.getTranslationX();
    }
}
