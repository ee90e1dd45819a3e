/*
 * Builds the view holder object for the status info row: inflate creates the layout and passes it
 * to bind, which finds the status view by id and keeps it with the root. A layout without that
 * view makes bind throw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.StatusInfoView;

import com.taldaria.wazirx.R;

/** A funds list row holding the status info banner. */
public final class StatusItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final StatusInfoView statusView;

    public StatusItemBinding(ConstraintLayout root, StatusInfoView statusView) {
        this.root = root;
        this.statusView = statusView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand. That way bind gets the
        // row itself and not the parent, which inflate would return if it attached.
        View view = inflater.inflate(R.layout.list_item_status_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StatusItemBinding bind(View view) {
        int id = R.id.status_info_view;
        StatusInfoView statusView = view.findViewById(id);
        if (statusView != null) {
            // The cast assumes the row's root view is a ConstraintLayout.
            return new StatusItemBinding((ConstraintLayout) view, statusView);
        }
        // The message gives the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
