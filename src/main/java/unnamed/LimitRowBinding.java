package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding shared by two small layouts (three views after the root), told apart by
 * {@link #kind}: 28 the crypto category header (chip list, menu icon, divider line), 12 the trade
 * history list (empty state, list container, list). Callers cast each view to its widget type.
 */
public final class LimitRowBinding implements ViewBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final int kind;

    public LimitRowBinding(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // kind 28: crypto category header
    public View getCategoryList() { return first; }
    public View getMenuIcon() { return second; }
    public View getVerticalLine() { return third; }

    // kind 12: trade history
    public View getEmpty_state_view() { return first; }
    public View getList_container() { return second; }
    public View getTrades_list() { return third; }
}
