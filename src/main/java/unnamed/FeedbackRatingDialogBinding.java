package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout feedback_rating_dialog (the rating card of a feedback form): the header
 * texts and the container the rating choices are added to. FeedbackRatingView finds them itself.
 */
public final class FeedbackRatingDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView headerPreTitle;
    public final TextView headerSubTitle;
    public final TextView headerTitle;
    public final LinearLayout mainBackgroundView;
    public final LinearLayout ratingItemContainer;

    public FeedbackRatingDialogBinding(ConstraintLayout rootView, TextView headerPreTitle, TextView headerSubTitle,
            TextView headerTitle, LinearLayout mainBackgroundView, LinearLayout ratingItemContainer) {
        this.rootView = rootView;
        this.headerPreTitle = headerPreTitle;
        this.headerSubTitle = headerSubTitle;
        this.headerTitle = headerTitle;
        this.mainBackgroundView = mainBackgroundView;
        this.ratingItemContainer = ratingItemContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
