/*
 * RecyclerView decoration whose spacingMode decides how the target is cast and which edge gets
 * spacing. Modes 0 to 6 set the right offset from the dashboard item spacing, read through the
 * target view's or view holder's context. Mode 7 and any unlisted mode set the top offset from an
 * activity's resources. Mode 8 sets a right offset on every item except the last.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.actionCard.ActioncardView;
import com.taldaria.wazirx.views.dashboard.news.NewsActivity;
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity;
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView;
import com.taldaria.wazirx.views.travel_rule.SelectedPendingDepositsView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final Object target;
    public final int spacingMode;

    /**
     * The target's type must match its mode, or getItemOffsets throws ClassCastException on the
     * first item.
     */
    public SpacingItemDecoration(Object target, int spacingMode) {
        this.spacingMode = spacingMode;
        this.target = target;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // These calls throw NullPointerException for a null rect, view or state before any offset
        // is set.
        rect.getClass();
        view.getClass();
        state.getClass();
        switch (spacingMode) {
            case 0:
                // The base call first zeroes the rect, so only the right edge ends up spaced.
                super.getItemOffsets(rect, view, recyclerView, state);
                // getDimension returns a float in pixels, and the int cast truncates it, e.g.
                // 12.75 becomes 12.
                rect.right = (int) ((ActioncardView) target).getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 1:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = (int) ((CryptoCategoryHeaderView) target).getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 2:
                super.getItemOffsets(rect, view, recyclerView, state);
                // Modes 2 and 6 read the same value through any view holder's itemView.
                rect.right = (int) ((RecyclerView.ViewHolder) target).itemView.getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 3:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = (int) ((ExchangeListViewHolder) target).itemView.getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 4:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = (int) ((DashboardQuickBuyViewHolder) target).itemView.getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 5:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = (int) ((DashboardTweetsViewHolder) target).itemView.getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 6:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = (int) ((RecyclerView.ViewHolder) target).itemView.getContext().getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 7:
                super.getItemOffsets(rect, view, recyclerView, state);
                // Sets top instead of right, so each item is offset from above.
                rect.top = (int) ((NewsActivity) target).getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
            case 8:
                // No spacing after the last item
                if (recyclerView.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                    // getDimensionPixelSize rounds to whole pixels, unlike the truncating casts in
                    // the other modes.
                    rect.right = ((SelectedPendingDepositsView) target).getResources().getDimensionPixelSize(R.dimen.size_8);
                }
                break;
            // Reached for any mode outside 0 to 8, which must pass a VideosActivity as the target.
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.top = (int) ((VideosActivity) target).getResources().getDimension(R.dimen.dashboard_item_spacing);
                break;
        }
    }
}
