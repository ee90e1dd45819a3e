/*
 * Adds fixed pixel gaps to RecyclerView items, and the constructor used decides both the mode and
 * the spacing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FixedSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State itemState) {
        int offsetMode = this.mode;
        int spacingPx = this.spacing;
        // These getClass calls throw NullPointerException for a null rect, view or state before
        // any offset is set.
        outRect.getClass();
        view.getClass();
        itemState.getClass();
        // Mode 0 sets equal left and right spacing. Mode 1 sets top spacing on every item except
        // the first one.
        switch (offsetMode) {
            case 0:
                outRect.right = spacingPx;
                outRect.left = spacingPx;
                return;
            default:
                // The item at adapter position 0 gets no top offset from this code, so gaps appear
                // only between items and never above the first one.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spacingPx;
                    return;
                }
                return;
        }
    }

    public FixedSpacingItemDecoration(int spacing) {
        this.mode = 1;
        this.spacing = spacing;
    }

    public FixedSpacingItemDecoration() {
        this.mode = 0;
        // Spacing is 20 dp converted with the system display density, so density 2.0 gives 40 px,
        // and the int cast drops any fraction.
        this.spacing = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f);
    }
}
