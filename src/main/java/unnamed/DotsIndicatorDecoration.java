/*
 * Draws a row of page-indicator dots under a RecyclerView, one dot per adapter item, plus a marker
 * dot that slides between them as the list scrolls. getItemOffsets reserves a strip of
 * dotRowHeight below each item. onDrawOver then paints into that strip after the items are drawn:
 * first every dot in highlightColor, then the marker in primaryColor over the first visible item's
 * slot, shifted toward the next slot by how far that item has scrolled out. Both colors are
 * resolved from theme attributes once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;

import kotlin.Lazy;

public final class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * The sizes below are dp values converted to pixels with the system density; at density 2.0
     * the strip is 80 px high, dots are 8 px and gaps are 20 px.
     */
    public static final float DENSITY_SCALE = Resources.getSystem().getDisplayMetrics().density;
    public final int dotRowHeight = ((int) (40.0f * DENSITY_SCALE));
    public final float dotSize = 4.0f * DENSITY_SCALE;
    public final float dotSpacing = 10.0f * DENSITY_SCALE;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint = new Paint();
    public final int primaryColor;
    public final int highlightColor;

    public DotsIndicatorDecoration() {
        WazirApp wazirApp = WazirApp.getInstance();
        Context context = AppContextProvider.get().getApplicationContext();
        Resources.Theme theme = context.getTheme();
        Lazy lazyHolder = AppSessionManager.lazyHolder;

        this.primaryColor = 
            CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().getThemeResId(), new int[]{R.attr.colorLabelPrimary}, 0, 0);
        this.highlightColor = 
            CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().getThemeResId(), new int[]{R.attr.removeFavorite}, 0, 0);
        // With STROKE style, a stroke as wide as dotSize around a circle of radius dotSize/2
        // covers from the center out to dotSize, so each dot shows as a solid disc twice dotSize
        // across.
        this.paint.setStrokeWidth(this.dotSize);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State itemState) {

        super.getItemOffsets(rect, view, recyclerView, itemState);
        // The bottom offset leaves a strip of this height below the item's content, and the dots
        // are drawn into that strip.
        rect.bottom = this.dotRowHeight;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is 0, so no dots are drawn, though the marker step below still
        // runs.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        float itemWidth = this.dotSize + this.dotSpacing;

        // Width of the whole row: for 3 items with 8 px dots and 20 px gaps, 3*8 + 2*20 = 64 px.
        // max() keeps the gap term at 0 when there are no items.
        float totalWidth = itemCount * this.dotSize + (float) (Math.max(0.0, itemCount - 1) * this.dotSpacing);

        float startX = (parent.getWidth() - totalWidth) / 2;
        // The row is centered horizontally and placed vertically in the middle of the reserved
        // strip at the parent's bottom.
        float startY = parent.getHeight() - (((float) this.dotRowHeight) / 2);

        this.paint.setColor(highlightColor);
        float dotX = startX;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(dotX, startY, this.dotSize / 2, this.paint);
            dotX += itemWidth;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (layoutManager instanceof LinearLayoutManager ? layoutManager : null);
        if (linearLayoutManager != null) {
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {

                View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
                // How far the first visible item has scrolled past the left edge; left = -270 with
                // width 1080 gives a ratio of 0.25 before easing.
                int width = (firstVisibleView != null ? firstVisibleView.getLeft() : 0) * -1;
                int width2 = firstVisibleView != null ? firstVisibleView.getWidth() : 0;
                float interpolation = this.interpolator.getInterpolation((float) width / width2);
                this.paint.setColor(primaryColor);
                if (interpolation == 0.0f) {
                    c.drawCircle((itemWidth * firstVisiblePosition) + startX, startY, this.dotSize / 2, this.paint);
                } else {
                    // The marker moves by the eased fraction of one slot: with itemWidth 28 px and
                    // interpolation 0.5 it sits 14 px right of the first visible item's dot.
                    c.drawCircle((this.dotSpacing * interpolation) + (this.dotSize * interpolation) + ((itemWidth * firstVisiblePosition) + startX), startY, this.dotSize / 2, this.paint);
                }
            }
        }
    }
}
