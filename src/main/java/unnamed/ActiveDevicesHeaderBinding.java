/*
 * Holds the views of the sessions list header row: the ConstraintLayout root that getRoot returns,
 * a container view and the header's TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of list_item_active_session_header_title: the info text on top of the sessions list. */
public final class ActiveDevicesHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View container;
    public final TextView text;

    /**
     * The views arrive already found; nothing is looked up or checked for null here.
     */
    public ActiveDevicesHeaderBinding(ConstraintLayout root, View container, TextView text) {
        this.root = root;
        this.container = container;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
