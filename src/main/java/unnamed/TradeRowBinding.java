/*
 * Wraps one inflated list_item_trade_row view: inflate builds it, optionally adds it to a parent,
 * and hands it to bind, which looks up five required children by id and either returns the binding
 * or throws naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** A trade row of a market's recent trades: the flash highlight behind the row, the tappable background, price (with the up/down arrow), volume and time. */
public final class TradeRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Bound to trade_item_highlight_bg; indicator holds trade_item_bg.
     */
    public final View container;
    public final View indicator;
    /**
     * Holds the trade_item_price view; primaryText holds trade_item_volume and secondaryText holds
     * trade_item_time.
     */
    public final TextViewPlus icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TradeRowBinding(ConstraintLayout root, View container, View indicator, TextViewPlus icon, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.container = container;
        this.indicator = indicator;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TradeRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The layout is inflated unattached, so parent only supplies layout parameters, then added by
     * hand when attachToParent is true; parent must be non-null in that case.
     */
    public static TradeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_trade_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TradeRowBinding bind(View view) {
        // id always holds the last id looked up. If trade_item_price is missing, the checks fall
        // through with id still at that value, and the exception names trade_item_price rather
        // than a view found earlier.
        int id = R.id.trade_item_highlight_bg;
        View container = view.findViewById(id);
        if (container != null) {
            id = R.id.trade_item_bg;
            View indicator = view.findViewById(id);
            if (indicator != null) {
                id = R.id.trade_item_price;
                TextViewPlus icon = view.findViewById(id);
                if (icon != null) {
                    id = R.id.trade_item_volume;
                    TextView primaryText = view.findViewById(id);
                    if (primaryText != null) {
                        id = R.id.trade_item_time;
                        TextView secondaryText = view.findViewById(id);
                        if (secondaryText != null) {
                            // The root itself must be a ConstraintLayout; any other root type
                            // fails this cast with a ClassCastException.
                            return new TradeRowBinding((ConstraintLayout) view, container, indicator, icon, primaryText, secondaryText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
