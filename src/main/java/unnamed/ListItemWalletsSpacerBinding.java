package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The empty spacer row of the wallet and funds lists (list_item_wallets_spacer): only its root. */
public final class ListItemWalletsSpacerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ListItemWalletsSpacerBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** attachToRoot is false, so the view is not yet added to parent. */
    public static ListItemWalletsSpacerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ListItemWalletsSpacerBinding((ConstraintLayout) inflater.inflate(R.layout.list_item_wallets_spacer, parent, false));
    }
}
