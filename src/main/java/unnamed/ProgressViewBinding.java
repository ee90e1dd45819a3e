package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included upload-progress layout (a review screen's progressbar_view include):
 * the included root, its progress_bar and the progress_label under it.
 */
public final class ProgressViewBinding implements ViewBinding {
    public final View root;
    /** The included root itself, which the screen shows while an upload runs. */
    public final View progressContainer;
    public final ProgressBar progressIndicator;
    public final TextView progressText;

    private ProgressViewBinding(View root, ProgressBar progressIndicator, TextView progressText) {
        this.root = root;
        this.progressContainer = root;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProgressViewBinding bind(View view) {
        ProgressBar progressIndicator = view.findViewById(com.taldaria.wazirx.R.id.progress_bar);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(com.taldaria.wazirx.R.id.progress_bar));
        }
        TextView progressText = view.findViewById(com.taldaria.wazirx.R.id.progress_label);
        if (progressText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(com.taldaria.wazirx.R.id.progress_label));
        }
        return new ProgressViewBinding(view, progressIndicator, progressText);
    }
}
