/*
 * Wraps the label/value row layout. inflate creates the row and hands it to bind, which looks up
 * both text views and refuses to build a binding if either one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** A label/value row of the sender details popup. */
public final class SenderDetailRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView labelView;
    public final TextView valueView;

    public SenderDetailRowBinding(LinearLayout root, TextView labelView, TextView valueView) {
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SenderDetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Never attaches; the parent only lends its layout params to the inflated row.
        return inflate(inflater, parent, false);
    }

    public static SenderDetailRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_sender_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SenderDetailRowBinding bind(View view) {
        // id is reassigned before each lookup, so on failure the exception names the first id that
        // was not found. The label is checked before the value.
        int id = R.id.label;
        TextView labelView = view.findViewById(id);
        if (labelView != null) {
            id = R.id.value;
            TextView valueView = view.findViewById(id);
            if (valueView != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // a ClassCastException.
                return new SenderDetailRowBinding((LinearLayout) view, labelView, valueView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
