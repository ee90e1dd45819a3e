package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout view_consent_popup: a title, a subtitle and the yes and no actions. */
public final class ConsentPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView noAction;
    public final TextView subtitle;
    public final TextView title;
    public final TextView yesAction;

    public ConsentPopupBinding(ConstraintLayout rootView, ConstraintLayout container, TextView noAction, TextView subtitle,
                               TextView title, TextView yesAction) {
        this.rootView = rootView;
        this.container = container;
        this.noAction = noAction;
        this.subtitle = subtitle;
        this.title = title;
        this.yesAction = yesAction;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
