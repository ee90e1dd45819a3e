package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a dashboard card holding a horizontal market list: title and subtitle, the info link,
 * the caption / "see all" texts and the list itself (read by ExchangeListViewHolder and
 * DashboardQuickBuyViewHolder).
 */
public final class ExchangeListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView info;
    public final TextView caption;
    public final TextView seeAll;
    public final RecyclerView recyclerView;

    public ExchangeListBinding(ConstraintLayout root, TextView title, TextView subtitle, TextView info, TextView caption,
            TextView seeAll, RecyclerView recyclerView) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.info = info;
        this.caption = caption;
        this.seeAll = seeAll;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
