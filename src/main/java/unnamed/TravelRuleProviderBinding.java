/*
 * Binds one provider row's layout to typed fields. inflate creates the row and hands it to bind.
 * bind looks up each required child by id and builds the binding only when all four are found;
 * otherwise it throws, naming the first view it could not find. The row's own root view fills both
 * root and container, so those two fields always refer to the same ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** A provider row of the travel rule provider list: icon, name, the check shown when selected, and the separator. */
public final class TravelRuleProviderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextViewPlus itemChecked;
    public final ImageView itemIcon;
    public final TextView itemTitle;
    public final View separator;

    public TravelRuleProviderBinding(ConstraintLayout root, ConstraintLayout container, TextViewPlus itemChecked, ImageView itemIcon, TextView itemTitle, View separator) {
        this.root = root;
        this.container = container;
        this.itemChecked = itemChecked;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TravelRuleProviderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TravelRuleProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the row takes its layout params from it, but attaching is done
        // by hand below. That way bind receives the inflated row itself rather than the parent.
        View view = inflater.inflate(R.layout.list_item_travel_rule_provider, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TravelRuleProviderBinding bind(View view) {
        // id always holds the last id looked up, so a null result makes the exception below name
        // exactly that view. For example, a row with no icon reports item_icon.
        int id = R.id.item_checked;
        TextViewPlus itemChecked = view.findViewById(id);
        if (itemChecked != null) {
            id = R.id.item_icon;
            ImageView itemIcon = view.findViewById(id);
            if (itemIcon != null) {
                id = R.id.item_title;
                TextView itemTitle = view.findViewById(id);
                if (itemTitle != null) {
                    id = R.id.separator;
                    View separator = view.findViewById(id);
                    if (separator != null) {
                        // The root view is cast to ConstraintLayout for both fields; a layout
                        // whose root is another view type fails here with a ClassCastException.
                        return new TravelRuleProviderBinding((ConstraintLayout) view, (ConstraintLayout) view, itemChecked, itemIcon, itemTitle, separator);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
