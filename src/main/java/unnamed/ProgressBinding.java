package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included loading-progress layout (a screen's progress_view / progressbar_view
 * include): the included root, which the screen shows while it waits.
 */
public final class ProgressBinding implements ViewBinding {
    public final View root;

    public ProgressBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProgressBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBinding(view);
    }
}
