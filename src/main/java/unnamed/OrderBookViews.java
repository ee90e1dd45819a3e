/*
 * Holds the order book screen's views as typed fields for the fragment. The binding looks nothing
 * up itself and only stores what the constructor receives, so each argument must already be the
 * matching view from the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of fragment_order_book (OrderBookFragment): column labels, mode and quote toggles, and the list. */
public final class OrderBookViews implements ViewBinding {
    public final LinearLayout root;
    public final TextView buyPriceLabel;
    public final TextView buyVolumeLabel;
    public final RelativeLayout listContainer;
    public final RecyclerView orderBookList;
    /**
     * A TextViewPlus rather than a plain TextView, like quoteEnabledBtn below, so both toggles can
     * use that custom view's extra behaviour.
     */
    public final TextViewPlus orderBookModeBtn;
    public final LinearLayout optionBgView;
    public final TextViewPlus quoteEnabledBtn;
    public final TextView sellPriceLabel;
    public final TextView sellVolumeLabel;
    public final View separator;

    /**
     * Arguments are stored as given, with no null checks, so a null here only fails later where
     * that field is used.
     */
    public OrderBookViews(LinearLayout root, TextView buyPriceLabel, TextView buyVolumeLabel, RelativeLayout listContainer,
            RecyclerView orderBookList, TextViewPlus orderBookModeBtn, LinearLayout optionBgView,
            TextViewPlus quoteEnabledBtn, TextView sellPriceLabel, TextView sellVolumeLabel, View separator) {
        this.root = root;
        this.buyPriceLabel = buyPriceLabel;
        this.buyVolumeLabel = buyVolumeLabel;
        this.listContainer = listContainer;
        this.orderBookList = orderBookList;
        this.orderBookModeBtn = orderBookModeBtn;
        this.optionBgView = optionBgView;
        this.quoteEnabledBtn = quoteEnabledBtn;
        this.sellPriceLabel = sellPriceLabel;
        this.sellVolumeLabel = sellVolumeLabel;
        this.separator = separator;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout type so callers get the concrete root without a cast.
        return root;
    }
}
