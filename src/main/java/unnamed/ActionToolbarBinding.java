package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * A screen's navigation bar with a title and one action button on the right, found in the
 * screen's own layout.
 */
public final class ActionToolbarBinding implements ViewBinding {
    @NonNull
    private final View root;
    public final View toolbar;
    public final View title;
    public final View btnRight;

    private ActionToolbarBinding(@NonNull View root, View toolbar, View title, View btnRight) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.btnRight = btnRight;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the bar's views inside [view]; the toolbar itself is required. */
    @NonNull
    public static ActionToolbarBinding bind(@NonNull View view) {
        View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        return new ActionToolbarBinding(view, toolbar, view.findViewById(R.id.toolbar_title),
                view.findViewById(R.id.toolbar_button_right));
    }
}
