/*
 * Inflates the screen-lock settings row and looks up its five child views by id. When a view is
 * absent it fails with that id's resource name. inflate hands the new view to bind, which builds
 * the binding and uses the inflated root as both root and container.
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

/** A screen-lock option row of the settings list: lock type icon, title, the check shown when selected, the change-passcode link and the divider. */
public final class ListItemSettingsBiometricBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView changePasscode;
    public final TextViewPlus checkIcon;
    public final ImageView lockTypeIcon;
    public final TextView title;
    public final View divider;

    public ListItemSettingsBiometricBinding(ConstraintLayout root, ConstraintLayout container, TextView changePasscode, TextViewPlus checkIcon, ImageView lockTypeIcon, TextView title, View divider) {
        this.root = root;
        this.container = container;
        this.changePasscode = changePasscode;
        this.checkIcon = checkIcon;
        this.lockTypeIcon = lockTypeIcon;
        this.title = title;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListItemSettingsBiometricBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ListItemSettingsBiometricBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attachToRoot false, so the layout params come from parent
        // without adding the view. The view is added only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.list_item_settings_biometric, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListItemSettingsBiometricBinding bind(View view) {
        // id always holds the id being looked up, so when a nested check falls through, the
        // message names the first missing view. For example, a missing item_icon is reported by
        // that name even though the two lookups before it succeeded.
        int id = R.id.change_passcode_label;
        TextView changePasscode = view.findViewById(id);
        if (changePasscode != null) {
            id = R.id.item_accessory;
            TextViewPlus checkIcon = view.findViewById(id);
            if (checkIcon != null) {
                id = R.id.item_icon;
                ImageView lockTypeIcon = view.findViewById(id);
                if (lockTypeIcon != null) {
                    id = R.id.item_title;
                    TextView title = view.findViewById(id);
                    if (title != null) {
                        id = R.id.separator;
                        View divider = view.findViewById(id);
                        if (divider != null) {
                            // The root must be a ConstraintLayout or this cast throws
                            // ClassCastException. The same view fills both root and container.
                            return new ListItemSettingsBiometricBinding((ConstraintLayout) view, (ConstraintLayout) view, changePasscode, checkIcon, lockTypeIcon, title, divider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
