/*
 * Holds the child views of one order book row, so callers reach them as fields. inflate builds the
 * row from view_order_book_row and passes it to bind. bind looks up each required child by id, and
 * the inflated view itself becomes the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** One row of one side of the order book: volume and rate, the depth bar (book highlighter) and the rate flash (rate highlighter) behind them. */
public final class OrderBookRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final View bookHighlighter;
    public final View rateHighlighter;
    public final TextView volumeValue;
    public final TextView rateValue;

    public OrderBookRowBinding(ConstraintLayout root, ConstraintLayout contentLayout, View bookHighlighter, View rateHighlighter, TextView volumeValue, TextView rateValue) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.bookHighlighter = bookHighlighter;
        this.rateHighlighter = rateHighlighter;
        this.volumeValue = volumeValue;
        this.rateValue = rateValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with attachToParent false, which leaves adding the row to
     * the caller.
     */
    public static OrderBookRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static OrderBookRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attach as false makes inflate return the row rather than the parent. The parent
        // still supplies layout parameters, and bind then receives the row itself.
        View view = inflater.inflate(R.layout.view_order_book_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderBookRowBinding bind(View view) {
        // id is set again before each lookup. When a lookup returns null, the exception at the end
        // names that view, and the lookups stop at the first one missing.
        int id = R.id.order_book_row_content;
        ConstraintLayout contentLayout = view.findViewById(id);
        if (contentLayout != null) {
            id = R.id.order_book_row_book_highlighter;
            View bookHighlighter = view.findViewById(id);
            if (bookHighlighter != null) {
                id = R.id.order_book_row_rate_highlighter;
                View rateHighlighter = view.findViewById(id);
                if (rateHighlighter != null) {
                    id = R.id.order_book_row_volume;
                    TextView volumeValue = view.findViewById(id);
                    if (volumeValue != null) {
                        id = R.id.order_book_row_rate;
                        TextView rateValue = view.findViewById(id);
                        if (rateValue != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return new OrderBookRowBinding((ConstraintLayout) view, contentLayout, bookHighlighter, rateHighlighter, volumeValue, rateValue);
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup fails. getResourceName turns the int id into its
        // readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
