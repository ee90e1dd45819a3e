/*
 * Holds the inflated buy/sell form layout and its required child views. bind() finds each child by
 * id and passes them to the constructor, and inflate() creates the layout and hands it to bind().
 * If any child is missing, bind() throws instead of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket;

import com.taldaria.wazirx.R;

/** The futures buy/sell form: the buy and sell side buttons, the order type dropdown, and the limit and market order forms under them. */
public final class FuturesTradeBuySellFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView buyButton;
    public final TextView sellButton;
    public final AppCompatSpinner typeSpinner;
    public final FuturesTradeBuySellFormLimit limitForm;
    public final FuturesTradeBuySellFormMarket marketForm;

    public FuturesTradeBuySellFormBinding(ConstraintLayout root, TextView buyButton, TextView sellButton, AppCompatSpinner typeSpinner, FuturesTradeBuySellFormLimit limitForm, FuturesTradeBuySellFormMarket marketForm) {
        this.root = root;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
        this.typeSpinner = typeSpinner;
        this.limitForm = limitForm;
        this.marketForm = marketForm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Never attaches the new view to parent.
     */
    public static FuturesTradeBuySellFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FuturesTradeBuySellFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand below, so with attachToParent
        // true a null parent throws a NullPointerException.
        View view = inflater.inflate(R.layout.view_futures_trade_buy_sell_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The views are looked up in a fixed order, and id always holds the one being looked up, so
     * the exception names the first missing view.
     */
    public static FuturesTradeBuySellFormBinding bind(View view) {
        int id = R.id.futures_buy_button;
        TextView buyButton = view.findViewById(id);
        if (buyButton != null) {
            id = R.id.futures_sell_button;
            TextView sellButton = view.findViewById(id);
            if (sellButton != null) {
                id = R.id.futures_order_type_spinner;
                AppCompatSpinner typeSpinner = view.findViewById(id);
                if (typeSpinner != null) {
                    id = R.id.futures_buy_sell_limit;
                    FuturesTradeBuySellFormLimit limitForm = view.findViewById(id);
                    if (limitForm != null) {
                        id = R.id.futures_buy_sell_market;
                        FuturesTradeBuySellFormMarket marketForm = view.findViewById(id);
                        if (marketForm != null) {
                            // The view passed in must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new FuturesTradeBuySellFormBinding((ConstraintLayout) view, buyButton, sellButton, typeSpinner, limitForm, marketForm);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
