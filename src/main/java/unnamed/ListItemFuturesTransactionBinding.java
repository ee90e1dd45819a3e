/*
 * Binds one futures transaction row. bind finds eight child views by id, stops at the first one
 * missing and passes the rest, cast to their types, to the constructor, which only stores them.
 * inflate builds the row from its layout without attaching it and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldaria.wazirx.R;

/**
 * View binding of list_item_futures_transaction, one futures wallet transaction: the market
 * (title and quote subtitle), the contract type (extra), the date (note), the type label and
 * value (type, detail) and the amount (value).
 */
public final class ListItemFuturesTransactionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView extraText;
    public final TextView noteText;
    public final TextView typeText;
    public final TextView detailText;
    public final TextView valueText;

    public ListItemFuturesTransactionBinding(ConstraintLayout root, ConstraintLayout container, TextView titleText,
            TextView subtitleText, TextView extraText, TextView noteText, TextView typeText, TextView detailText,
            TextView valueText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
        this.noteText = noteText;
        this.typeText = typeText;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemFuturesTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent only for its layout params; the caller adds the row itself.
        View view = inflater.inflate(R.layout.list_item_futures_transaction, parent, false);
        return bind(view);
    }

    public static ListItemFuturesTransactionBinding bind(View rootView) {
        // The ids are listed in the order the constructor takes its views, and views[i] holds the
        // view for ids[i]. Reordering one list without the other hands the wrong view to a field
        // or fails a cast.
        int[] ids = {R.id.futures_transaction_container, R.id.futures_transaction_title,
                R.id.futures_transaction_subtitle, R.id.futures_transaction_extra, R.id.futures_transaction_note,
                R.id.futures_transaction_type_label, R.id.futures_transaction_type, R.id.futures_transaction_value};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the descendants of rootView but not rootView itself.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop ends at the first null, so the message names that id and the ids after it
            // are never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // rootView and views[0] must be ConstraintLayouts and the other seven views must be
        // TextViews. A different widget class throws ClassCastException here.
        return new ListItemFuturesTransactionBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
                (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7]);
    }
}
