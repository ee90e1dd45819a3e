/*
 * Binds the 'other provider' row, whose editable name field takes the place of the plain row's
 * check mark. inflate builds the row and passes it to bind, which finds the field, icon, title and
 * separator in that order. It returns a binding only when all four exist and throws otherwise. The
 * root view fills both root and container, so those fields always hold the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The 'other provider' row of the travel rule provider list: icon, title, the name field shown when selected, and the separator. */
public final class TravelRuleProviderOtherBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final EditText itemField;
    public final ImageView itemIcon;
    public final TextView itemTitle;
    public final View separator;

    public TravelRuleProviderOtherBinding(ConstraintLayout root, ConstraintLayout container, EditText itemField, ImageView itemIcon, TextView itemTitle, View separator) {
        this.root = root;
        this.container = container;
        this.itemField = itemField;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TravelRuleProviderOtherBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TravelRuleProviderOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachToRoot stays false. Attaching is done
        // manually below so that bind gets the row, not the parent.
        View view = inflater.inflate(R.layout.list_item_travel_rule_provider_other, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TravelRuleProviderOtherBinding bind(View view) {
        // id is updated before each lookup, so when one returns null the exception names that
        // view. A row lacking the separator, for instance, reports separator even though the other
        // three were found.
        int id = R.id.item_field;
        EditText itemField = view.findViewById(id);
        if (itemField != null) {
            id = R.id.item_icon;
            ImageView itemIcon = view.findViewById(id);
            if (itemIcon != null) {
                id = R.id.item_title;
                TextView itemTitle = view.findViewById(id);
                if (itemTitle != null) {
                    id = R.id.separator;
                    View separator = view.findViewById(id);
                    if (separator != null) {
                        // Both ConstraintLayout casts apply to the same root view; a root of
                        // another type throws ClassCastException rather than the
                        // NullPointerException below.
                        return new TravelRuleProviderOtherBinding((ConstraintLayout) view, (ConstraintLayout) view, itemField, itemIcon, itemTitle, separator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
