/*
 * Binds a list header item. inflate builds the layout without attaching it to the parent, looks up
 * the required title view inside it and returns a binding that holds the root and that title. When
 * the title is missing, it reports the missing resource's name through ErrorReporter and returns
 * null, so callers must handle a null binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

public final class FiatWithdrawalHeaderBinding implements androidx.viewbinding.ViewBinding {
    /**
     * inflate always passes 1 here, and getRoot returns root whatever this value is.
     */
    public final int id;
    public final ConstraintLayout root;
    public final TextView title;

    public FiatWithdrawalHeaderBinding(ConstraintLayout rootView, TextView textView, int id) {
        this.id = id;
        this.root = rootView;
        this.title = textView;
    }

    public static FiatWithdrawalHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.list_item_fiat_withdrawal_header_footer, parent, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.item_title);
        if (textView != null) {
            return new FiatWithdrawalHeaderBinding(constraintLayout, textView, 1);
        }
        ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.item_title)));
        return null;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (id) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
