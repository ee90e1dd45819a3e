/*
 * Holds the views of one choice on a feedback rating card: the root row, the icon's background
 * frame, the icon image and the title. inflate builds the row from layout feedback_rating_item,
 * and bind then finds the three children by id under that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The views of layout feedback_rating_item (one choice of a feedback rating card). */
public final class FeedbackRatingItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout iconBackgroundView;
    public final ImageView iconImage;
    public final TextView titleText;

    public FeedbackRatingItemBinding(LinearLayout rootView, FrameLayout iconBackgroundView, ImageView iconImage,
            TextView titleText) {
        this.rootView = rootView;
        this.iconBackgroundView = iconBackgroundView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FeedbackRatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout's own root comes back and not the parent. It
        // is added by hand below only when asked.
        View root = inflater.inflate(R.layout.feedback_rating_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedbackRatingItemBinding bind(View view) {
        // The layout's root must be a LinearLayout, or this cast throws. A child id that is not
        // found leaves its field null, with no check made.
        return new FeedbackRatingItemBinding((LinearLayout) view, view.findViewById(R.id.icon_background_view),
                view.findViewById(R.id.icon_image), view.findViewById(R.id.title_text));
    }
}
