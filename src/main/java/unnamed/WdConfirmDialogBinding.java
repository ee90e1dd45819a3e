/*
 * Wraps the dialog layout's root and its required container_layout child. inflate inflates the
 * layout unattached, adds it to the parent when asked, then hands the view to bind, which checks
 * that the container exists before building the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The gift confirmation dialog: its root and the container the gift screen is added into. */
public final class WdConfirmDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout container;
    /**
     * The same RelativeLayout object as root, kept under a second name.
     */
    public final RelativeLayout rootLayout;

    public WdConfirmDialogBinding(RelativeLayout root, FrameLayout container, RelativeLayout rootLayout) {
        this.root = root;
        this.container = container;
        this.rootLayout = rootLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static WdConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static WdConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.fragment_wd_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static WdConfirmDialogBinding bind(View view) {
        int id = R.id.container_layout;
        FrameLayout container = view.findViewById(id);
        if (container != null) {
            // Both root fields get the inflated view, which must be a RelativeLayout or the cast
            // throws.
            return new WdConfirmDialogBinding((RelativeLayout) view, container, (RelativeLayout) view);
        }
        // The exception names the missing resource so that a layout without container_layout fails
        // right away, not at a later use.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
