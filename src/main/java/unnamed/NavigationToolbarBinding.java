package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * The navigation bar the sign-in and video screens share: the toolbar, its title and its back
 * button, found in the screen's own layout.
 */
public final class NavigationToolbarBinding implements ViewBinding {
    @NonNull
    private final View root;
    public final View toolbar;
    public final View titleText;
    public final View backButton;

    private NavigationToolbarBinding(@NonNull View root, View toolbar, View titleText, View backButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.backButton = backButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the bar's views inside [view]; the toolbar itself is required. */
    @NonNull
    public static NavigationToolbarBinding bind(@NonNull View view) {
        View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        return new NavigationToolbarBinding(view, toolbar, view.findViewById(R.id.toolbar_title),
                view.findViewById(R.id.toolbar_button_back));
    }
}
