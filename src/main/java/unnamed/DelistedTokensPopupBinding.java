/*
 * Gives the delisted tokens popup's code one final field per view, so the title, description,
 * button and token list are reached without id lookups; getRoot reports the outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of view_delisted_tokens_popup: the delisted tokens notice. */
public final class DelistedTokensPopupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final Button button;
    public final TextView desc;
    public final TextView title;
    public final LinearLayout tokensList;

    /**
     * Arguments are positional: root and container share ConstraintLayout, and desc and title
     * share TextView, so swapping either pair still compiles but wires the wrong view.
     */
    public DelistedTokensPopupBinding(ConstraintLayout root, ConstraintLayout container, Button button, TextView desc,
            TextView title, LinearLayout tokensList) {
        this.root = root;
        this.container = container;
        this.button = button;
        this.desc = desc;
        this.title = title;
        this.tokensList = tokensList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
