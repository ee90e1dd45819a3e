/*
 * Inflates the verify-deposits card and looks up its five child views by id, throwing with the
 * resource name of the first one that is missing. Unlike the root-only rows, the container is a
 * separately found child view, so root and container are distinct fields that bind can fill with
 * different views.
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

/** The wallet list's card asking to verify pending deposits: icon, title (with the count), subtitle and arrow. */
public final class ListItemWalletVerifyDepositsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus arrow;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ListItemWalletVerifyDepositsBinding(ConstraintLayout root, TextViewPlus arrow, ConstraintLayout container, ImageView icon, TextView subtitle, TextView title) {
        this.root = root;
        this.arrow = arrow;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemWalletVerifyDepositsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ListItemWalletVerifyDepositsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching. The manual addView then attaches only when attachToParent is true.
        View view = inflater.inflate(R.layout.list_item_wallet_verify_deposits, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListItemWalletVerifyDepositsBinding bind(View view) {
        // Lookups run arrow, container, icon, subtitle, title, each nested in the previous
        // success. id is updated before each lookup, so if subtitle is absent the message names
        // verify_deposits_subtitle and never a later id.
        int id = R.id.verify_deposits_arrow;
        TextViewPlus arrow = view.findViewById(id);
        if (arrow != null) {
            id = R.id.verify_deposits_container;
            ConstraintLayout container = view.findViewById(id);
            if (container != null) {
                id = R.id.verify_deposits_icon;
                ImageView icon = view.findViewById(id);
                if (icon != null) {
                    id = R.id.verify_deposits_subtitle;
                    TextView subtitle = view.findViewById(id);
                    if (subtitle != null) {
                        id = R.id.verify_deposits_title;
                        TextView title = view.findViewById(id);
                        if (title != null) {
                            // The root view is cast to ConstraintLayout and throws if it is some
                            // other type. Only the container comes from its own id.
                            return new ListItemWalletVerifyDepositsBinding((ConstraintLayout) view, arrow, container, icon, subtitle, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
