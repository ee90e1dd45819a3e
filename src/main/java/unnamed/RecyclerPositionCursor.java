/*
 * Serves as a cursor that tracks which adapter position to lay out next and supplies its views.
 * getNextView serves from scrapList when it is set, otherwise from the recycler, and in both cases
 * moves currentPosition in the direction of itemStep. The remaining fields are layout bookkeeping
 * written and read by callers.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class RecyclerPositionCursor {
    public int availableSpace;
    public int currentPosition;
    public int endOffset;
    public int extraLayoutSpace;
    public boolean isRunning;
    public int itemStep;
    public int lastLayoutPosition;
    public int layoutDirection;
    public boolean preLayout;
    public List scrapList = null;
    public int scrollOffset;
    public int startOffset;

    /**
     * Picks the non-removed scrap view, other than view, nearest ahead in the itemStep direction,
     * measured as (position - current) * step; scrapList must be non-null. With current 5, step -1
     * and scrap at 3 and 7, the distances are 2 and -2, so 3 is chosen.
     */
    public final void updateCurrentPosition(View view) {
        int size = this.scrapList.size();
        View view2 = null;
        int i = Integer.MAX_VALUE;
        for (int i2 = 0; i2 < size; i2++) {
            View view3 = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) this.scrapList.get(i2)).itemView;
            MarginLayoutParamsBase layoutParams = (MarginLayoutParamsBase) view3.getLayoutParams();
            if (view3 != view && !layoutParams.a.isRemoved()) {
                int layoutPosition = (layoutParams.a.getLayoutPosition() - this.currentPosition) * this.itemStep;
                if (layoutPosition >= 0 && layoutPosition < i) {
                    // A distance of 0 is the best possible match, so the search stops there.
                    if (layoutPosition == 0) {
                        view2 = view3;
                        break;
                    } else {
                        i = layoutPosition;
                        view2 = view3;
                    }
                }
            }
        }
        if (view2 == null) {
            // -1 marks that no scrap view lies ahead.
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((MarginLayoutParamsBase) view2.getLayoutParams()).a.getLayoutPosition();
        }
    }

    /**
     * In scrap mode, returns the view at currentPosition and moves to the next scrap position, or
     * returns null without falling back to the recycler.
     */
    public final View getNextView(androidx.recyclerview.widget.g recycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
                MarginLayoutParamsBase layoutParams = (MarginLayoutParamsBase) view.getLayoutParams();
                if (!layoutParams.a.isRemoved() && this.currentPosition == layoutParams.a.getLayoutPosition()) {
                    updateCurrentPosition(view);
                    return view;
                }
            }
            return null;
        }
        View view2 = recycler.d(this.currentPosition);
        // Moves one step, for example from 4 to 5 with step 1, or to 3 with step -1.
        this.currentPosition += this.itemStep;
        return view2;
    }
}
