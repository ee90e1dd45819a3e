/*
 * Moves the GSTIN settings screen's progress bar to each percent it is told, so the bar always
 * shows the latest reported value.
 */
package unnamed;

import android.widget.ProgressBar;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity;

/** Shows the GSTIN certificate upload's percent on the form's progress bar. */
public final class GstinUploadProgressListener implements UploadProgressListener {
    private final GSTINSettingsActivity activity;

    public GstinUploadProgressListener(GSTINSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * partIndex is ignored, so in a multi-part upload the single bar follows whichever part
     * reported last.
     */
    @Override
    public void onProgress(int partIndex, int percent) {
        ((ProgressBar) activity.getBinding().clFormContainer.getRoot().findViewById(R.id.progress_bar)).setProgress(percent);
    }
}
