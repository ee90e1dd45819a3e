package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/view_session_element: one title/value row of a device session. */
public final class SessionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    /** The row that takes the taps. */
    public final LinearLayout clickArea;
    public final TextView titleView;
    public final TextView valueView;

    public SessionDetailBinding(@NonNull LinearLayout root, LinearLayout clickArea, TextView titleView, TextView valueView) {
        this.root = root;
        this.clickArea = clickArea;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
