package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included loading-progress layout (a screen's progress_view / progressbar_view
 * include): the included root, which the screen shows while it waits.
 */
public final class ProgressBinding implements ViewBinding {
    public final View root;
    /** The included root itself, which the screen shows and hides. */
    public final View progressContainer;
    /** The include's progress_bar (a ProgressBar) and progress_label (a TextView); null where the include has none. */
    public final View progressBar;
    public final View progressLabel;

    public ProgressBinding(View root) {
        this.root = root;
        this.progressContainer = root;
        this.progressBar = root.findViewById(com.taldaria.wazirx.R.id.progress_bar);
        this.progressLabel = root.findViewById(com.taldaria.wazirx.R.id.progress_label);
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
