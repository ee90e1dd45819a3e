package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldaria.wazirx.R;

/**
 * One view-binding holder shared by several layouts; {@link #kind} tells which layout filled it and
 * so what each slot holds:
 * 1 order book list (fragment_order_book), 8 quick-buy search row, 9 trade amount field
 * (view_buy_sell_field), 10 info tips pager (view_info_tips). Each slot is read through the name
 * its layout gives it; callers cast the view to its widget type.
 */
public final class InfoTipViews implements ViewBinding {
    public final View root;
    public final View[] views;
    public final int kind;

    public InfoTipViews(View root, View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8,
            View v9, int kind) {
        this.root = root;
        this.views = new View[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9};
        this.kind = kind;
    }

    public InfoTipViews(View root, View v0, View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8,
            View v9, View v10, int kind) {
        this.root = root;
        this.views = new View[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10};
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    private View slot(int index) {
        return views[index];
    }

    // kind 1: order book list
    public View getBuyPriceLabel() { return slot(0); }
    public View getBuyVolumeLabel() { return slot(1); }
    public View getListContainer() { return slot(2); }
    public View getOrderBookList() { return slot(3); }
    public View getOrderBookModeBtn() { return slot(4); }
    public View getOptionBgView() { return slot(5); }
    public View getQuoteEnabledBtn() { return slot(6); }
    public View getSellPriceLabel() { return slot(7); }
    public View getSellVolumeLabel() { return slot(8); }
    public View getSeparator() { return slot(9); }

    // kind 8: quick-buy search row
    public View getContainer() { return kind == 8 ? slot(0) : root; }
    public View getIcon() { return slot(1); }
    public View getNameText() { return slot(2); }
    public View getSymbolText() { return slot(3); }
    public View getPriceText() { return slot(4); }
    public View getChangeText() { return slot(5); }
    public View getDivider() { return slot(6); }

    // kind 9: trade amount field
    public View getCurrencyDot() { return slot(0); }
    public View getCurrencyLabel() { return slot(1); }
    public View getFieldLabel() { return slot(2); }
    public View getMinus() { return slot(3); }
    public View getPercentText() { return slot(4); }
    public View getPercentDot() { return slot(5); }
    public View getPlus() { return slot(6); }
    public View getFieldContainer() { return slot(7); }
    public View getSlider() { return slot(8); }
    public View getInput() { return slot(9); }

    // kind 10: info tips pager
    public View getInfoBtnClose() { return slot(0); }
    public View getInfoBtnDone() { return slot(1); }
    public View getInfoBtnNext() { return slot(2); }
    public View getInfoBtnPrev() { return slot(3); }
    public View getInfoContentScrollView() { return slot(4); }
    public View getInfoDescription() { return slot(5); }
    public View getInfoLabelNote() { return slot(6); }
    public View getInfoPageLabel() { return slot(7); }
    public View getInfoTitle() { return slot(8); }
    public View getNavButtonsContainer() { return slot(9); }

    /** Inflates the quick-buy search row (not attached to {@code parent}) and binds it as kind 8. */
    public static InfoTipViews inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_global_search_quick_buy, parent, false);
        int[] ids = {R.id.quickbuy_icon, R.id.quickbuy_title, R.id.quickbuy_subtitle, R.id.quickbuy_price,
                R.id.quickbuy_change, R.id.quickbuy_divider};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The row's root is its container.
        return new InfoTipViews(view, view, found[0], found[1], found[2], found[3], found[4], found[5], null, null,
                null, 8);
    }
}
