/*
 * Binds the wallet list's header row after checking the six child views it needs. inflate builds
 * the row from its layout, adds it to the parent when asked, and passes it to bind. bind looks up
 * the IDs one by one and builds the binding only if every one is found; otherwise it throws with
 * the name of the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** Header row of the wallet list: the hide-low-balance row (title and switch) and the configure button (icon and label). */
public final class WalletListHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView hideLowBalanceTitle;
    public final ConstraintLayout listItemContainer;
    public final ConstraintLayout configureButton;
    public final ImageView configureIcon;
    public final TextView configureLabel;
    public final SwitchCompat hideLowBalanceSwitch;

    public WalletListHeaderBinding(ConstraintLayout root, TextView hideLowBalanceTitle, ConstraintLayout listItemContainer, ConstraintLayout configureButton, ImageView configureIcon, TextView configureLabel, SwitchCompat hideLowBalanceSwitch) {
        this.root = root;
        this.hideLowBalanceTitle = hideLowBalanceTitle;
        this.listItemContainer = listItemContainer;
        this.configureButton = configureButton;
        this.configureIcon = configureIcon;
        this.configureLabel = configureLabel;
        this.hideLowBalanceSwitch = hideLowBalanceSwitch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WalletListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument form never attaches, which leaves the caller to add the row.
        return inflate(inflater, parent, false);
    }

    public static WalletListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the row itself rather than the parent; the
        // row is added by hand below when asked.
        View view = inflater.inflate(R.layout.list_item_wallet_currency_header, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(view);
        }
        return bind(view);
    }

    public static WalletListHeaderBinding bind(View view) {
        // The checks run in this order: title, container, configure button, icon, label, switch.
        // id is updated before each lookup, so the message names the first missing view; for
        // example, R.id.view_configure_icon if the first three were found but the icon was not.
        int id = R.id.hide_low_balance_title;
        TextView hideLowBalanceTitle = view.findViewById(id);
        if (hideLowBalanceTitle != null) {
            id = R.id.list_item_container;
            ConstraintLayout listItemContainer = view.findViewById(id);
            if (listItemContainer != null) {
                id = R.id.view_configure_btn;
                ConstraintLayout configureButton = view.findViewById(id);
                if (configureButton != null) {
                    id = R.id.view_configure_icon;
                    ImageView configureIcon = view.findViewById(id);
                    if (configureIcon != null) {
                        id = R.id.view_configure_label;
                        TextView configureLabel = view.findViewById(id);
                        if (configureLabel != null) {
                            id = R.id.wallet_hide_low_balance_switch;
                            SwitchCompat hideLowBalanceSwitch = view.findViewById(id);
                            if (hideLowBalanceSwitch != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type throws ClassCastException here.
                                return new WalletListHeaderBinding((ConstraintLayout) view, hideLowBalanceTitle, listItemContainer, configureButton, configureIcon, configureLabel, hideLowBalanceSwitch);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
