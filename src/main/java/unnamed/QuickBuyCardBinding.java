package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * The views of one quick-buy card (layout view_quickbuy_card): the coin's icon, ticker and name, its
 * best buy price and 24h change. The whole card ({@link #container}) takes the tap.
 */
public final class QuickBuyCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextViewPlus gainPercentView;
    public final ImageView iconView;
    public final TextViewPlus priceView;
    public final TextView subtitleView;
    public final TextView titleView;

    public QuickBuyCardBinding(ConstraintLayout root, ConstraintLayout container, TextViewPlus gainPercentView,
            ImageView iconView, TextViewPlus priceView, TextView subtitleView, TextView titleView) {
        this.root = root;
        this.container = container;
        this.gainPercentView = gainPercentView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
