package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int mode;
    public final int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State itemState) {
        int i = this.mode;
        int i2 = this.spacing;
        rect.getClass();
        view.getClass();
        itemState.getClass();
        // Mode 0 sets equal left and right spacing. Mode 1 sets top spacing on every item except
        // the first one.
        switch (i) {
            case 0:
                rect.right = i2;
                rect.left = i2;
                return;
            default:
                if (recyclerView.getChildAdapterPosition(view) != 0) {
                    rect.top = i2;
                    return;
                }
                return;
        }
    }

    public SpacingItemDecoration2(int i) {
        this.mode = 1;
        this.spacing = i;
    }

    public SpacingItemDecoration2() {
        this.mode = 0;
        // 20 density units are converted to pixels, so at density 2.0 this gives 40, truncated
        // toward zero.
        this.spacing = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f);
    }
}
