package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of view_link_selection, the link chooser sheet: a toolbar (title, done) over the list of links. */
public final class LinkSelectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView linksList;
    public final TextView doneButton;
    public final TextView titleText;

    public LinkSelectionBinding(ConstraintLayout root, RecyclerView linksList, TextView doneButton, TextView titleText) {
        this.root = root;
        this.linksList = linksList;
        this.doneButton = doneButton;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
