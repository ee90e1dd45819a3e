/*
 * Holds the views of the dashboard favourites card and builds them from its layout. inflate
 * inflates view_dashboard_favorites, adds it to the parent only when asked, then passes it to
 * bind, which looks each child up by id and stores it. Every field is a plain View, so callers
 * cast to the concrete widget they need.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldaria.wazirx.R;

/**
 * The views of the dashboard's favourite-markets card: title and subtitle, a summary, the market
 * list with its empty state, a label and footer, an action row, and the dividers around the list.
 */
public final class FavoritesBinding {
    /**
     * The inflated layout itself; every other field is one of its children found by id.
     */
    public final View rootView;
    public final View cardLayout;
    public final View titleView;
    public final View subtitleView;
    public final View summaryView;
    public final View contentLayout;
    public final View recyclerView;
    public final View emptyStateView;
    public final View labelView;
    public final View footerView;
    public final View actionLayout;
    public final View topDivider;
    public final View bottomDivider;

    public FavoritesBinding(View rootView, View cardLayout, View titleView, View subtitleView, View summaryView,
                            View contentLayout, View recyclerView, View emptyStateView, View labelView, View footerView,
                            View actionLayout, View topDivider, View bottomDivider) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyStateView = emptyStateView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.actionLayout = actionLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without being attached, and the parent is only used for layout
        // parameters; when attachToParent is true it is added once below. A null parent in that
        // case makes addView throw.
        View view = inflater.inflate(R.layout.view_dashboard_favorites, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups are not checked here: an id that is absent from the view leaves its field null
     * instead of failing.
     */
    public static FavoritesBinding bind(View view) {
        return new FavoritesBinding(view, view.findViewById(R.id.favorites_card), view.findViewById(R.id.favorites_title),
                view.findViewById(R.id.favorites_subtitle), view.findViewById(R.id.favorites_summary),
                view.findViewById(R.id.favorites_content), view.findViewById(R.id.favorites_list),
                view.findViewById(R.id.favorites_empty_state), view.findViewById(R.id.favorites_label),
                view.findViewById(R.id.favorites_footer), view.findViewById(R.id.favorites_action),
                view.findViewById(R.id.favorites_top_divider), view.findViewById(R.id.favorites_bottom_divider));
    }
}
