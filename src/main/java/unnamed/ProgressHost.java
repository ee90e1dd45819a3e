package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

/** A screen that shows a progress bar over a parent view while it disables some views. */
public interface ProgressHost {
    boolean getShowingProgress();

    void setShowingProgress(boolean showingProgress);

    ViewGroup getProgressParent();

    void setProgressParent(ViewGroup progressParent);

    ProgressBar getProgressBar();

    void setProgressBar(ProgressBar progressBar);

    List<? extends View> getDisabledViews();

    void setDisabledViews(List<? extends View> disabledViews);
}
