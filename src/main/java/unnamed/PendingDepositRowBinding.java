/*
 * Holds the views of one pending-deposit row so adapters reach the tick box, icon and two texts
 * without repeated lookups. The two-argument inflate never attaches the row, and the
 * three-argument one attaches only when asked. Both finish in bind, which looks up each required
 * child by ID and stops at the first one missing. The binding is built only when all four lookups
 * succeed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** A selectable pending-deposit row of the travel rule form: checkbox, currency icon, amount (title) and details (subtitle). */
public final class PendingDepositRowBinding implements ViewBinding {
    /**
     * root and container are the same object, because bind passes the inflated view for both.
     */
    public final ConstraintLayout root;
    public final CheckBox indicator;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView secondaryText;
    public final TextView primaryText;

    public PendingDepositRowBinding(ConstraintLayout root, CheckBox indicator, ConstraintLayout container, ImageView icon, TextView secondaryText, TextView primaryText) {
        this.root = root;
        this.indicator = indicator;
        this.container = container;
        this.icon = icon;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PendingDepositRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PendingDepositRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so the row itself comes back
        // rather than the parent, and attaching happens only through addView below.
        View view = inflater.inflate(R.layout.list_item_travel_rule_pending_deposit_selectable, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PendingDepositRowBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names exactly that missing view's resource.
        int id = R.id.deposit_checkbox;
        CheckBox indicator = view.findViewById(id);
        if (indicator != null) {
            id = R.id.deposit_icon;
            ImageView icon = view.findViewById(id);
            if (icon != null) {
                id = R.id.deposit_subtitle;
                TextView secondaryText = view.findViewById(id);
                if (secondaryText != null) {
                    id = R.id.deposit_title;
                    TextView primaryText = view.findViewById(id);
                    if (primaryText != null) {
                        // The row's top view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new PendingDepositRowBinding((ConstraintLayout) view, indicator, (ConstraintLayout) view, icon, secondaryText, primaryText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
