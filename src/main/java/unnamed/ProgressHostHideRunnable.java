package unnamed;

import android.view.View;
import android.view.ViewGroup;

import kotlin.collections.CollectionsKt;

/**
 * Takes down a screen's progress overlay on the UI thread: the disabled views come back, the
 * progress bar leaves its parent. The showingProgress check makes a second run do nothing.
 */
public final class ProgressHostHideRunnable implements Runnable {
    public final ProgressHost host;

    public ProgressHostHideRunnable(ProgressHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.getShowingProgress()) {
            for (View view : host.getDisabledViews()) {
                view.setEnabled(true);
                view.setVisibility(View.VISIBLE);
            }
            // The list is replaced rather than cleared, so the previous list is not modified.
            host.setDisabledViews(CollectionsKt.emptyList());
            ViewGroup progressParent = host.getProgressParent();
            if (progressParent != null) {
                progressParent.removeView(host.getProgressBar());
            }
            host.setProgressBar(null);
            host.setShowingProgress(false);
        }
    }
}
