/*
 * Binds the views of the list_item_futures_open_positions_header layout to typed fields. inflate
 * creates the layout unattached and passes it to bind. bind looks up eight ids one by one and
 * builds the binding only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first id that was missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** Header of the futures open positions list: the total unrealised PnL card (title, info accessory, amount) and the symbol filter (label, selected symbol). */
public final class FuturesPositionsHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Holds the same object as root, because bind passes the inflated view for both.
     */
    public final LinearLayout backgroundLayout;
    public final TextView titleView;
    /**
     * Found by the order_item_bg id.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout pnlContainer;
    /**
     * Found by the symbol_container id, which also holds symbolLabelView and symbolValueView.
     */
    public final ConstraintLayout headerLayout;
    public final TextView symbolLabelView;
    public final TextView symbolValueView;
    /**
     * Found by total_unrealised_pnl_accessory and typed as TextViewPlus, so the layout must use
     * that class there.
     */
    public final TextViewPlus subtitleView;
    public final TextView amountView;

    public FuturesPositionsHeaderBinding(LinearLayout root, LinearLayout backgroundLayout, TextView titleView, ConstraintLayout contentLayout, ConstraintLayout pnlContainer, ConstraintLayout headerLayout, TextView symbolLabelView, TextView symbolValueView, TextViewPlus subtitleView, TextView amountView) {
        this.root = root;
        this.backgroundLayout = backgroundLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.pnlContainer = pnlContainer;
        this.headerLayout = headerLayout;
        this.symbolLabelView = symbolLabelView;
        this.symbolValueView = symbolValueView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FuturesPositionsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FuturesPositionsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters. Attaching
        // with a null parent throws.
        View view = inflater.inflate(R.layout.list_item_futures_open_positions_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FuturesPositionsHeaderBinding bind(View view) {
        // id is set just before each lookup. When a lookup returns null, the nesting falls through
        // with id still holding the id that failed, and the throw at the end names it.
        int id = R.id.header_title;
        TextView titleView = view.findViewById(id);
        if (titleView != null) {
            id = R.id.order_item_bg;
            ConstraintLayout contentLayout = view.findViewById(id);
            if (contentLayout != null) {
                id = R.id.pnl_container;
                ConstraintLayout pnlContainer = view.findViewById(id);
                if (pnlContainer != null) {
                    id = R.id.symbol_container;
                    ConstraintLayout headerLayout = view.findViewById(id);
                    if (headerLayout != null) {
                        id = R.id.symbol_title;
                        TextView symbolLabelView = view.findViewById(id);
                        if (symbolLabelView != null) {
                            id = R.id.symbol_value;
                            TextView symbolValueView = view.findViewById(id);
                            if (symbolValueView != null) {
                                id = R.id.total_unrealised_pnl_accessory;
                                TextViewPlus subtitleView = view.findViewById(id);
                                if (subtitleView != null) {
                                    id = R.id.unrealised_pnl;
                                    TextView amountView = view.findViewById(id);
                                    if (amountView != null) {
                                        // The top-level view is cast to LinearLayout, so the
                                        // header layout's root must be one.
                                        return new FuturesPositionsHeaderBinding((LinearLayout) view, (LinearLayout) view, titleView, contentLayout, pnlContainer, headerLayout, symbolLabelView, symbolValueView, subtitleView, amountView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message names that lookup's id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
