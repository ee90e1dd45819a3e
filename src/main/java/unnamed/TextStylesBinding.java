/*
 * Holds the views that one of several layouts shares, typed as plain View, together with the kind
 * that tells which layout supplied them. The constructor stores every view and the kind in final
 * fields, and getRoot returns the stored root for the ViewBinding contract.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share (its kind names the layout); kind 2 is
 * layout/fragment_video_recording_preview (RecordingPreviewFragment: the recording's thumbnail and length, and its
 * back, done, record-again and play views).
 */
public final class TextStylesBinding implements ViewBinding {
    public final View root;
    /**
     * Every field is a plain View, so a caller needing text or image methods must cast to the type
     * its layout declares for that id.
     */
    public final View backButtonContainer;
    public final View recordAgainTitle;
    public final View recordAgainView;
    public final View recordingDoneTitle;
    public final View recordingDoneView;
    public final View recordingPlayView;
    public final View recordingThumbnailImageView;
    public final View recordingTime;
    public final View recordingTimeView;
    public final View reviewTitle;
    /**
     * Kept here, unlike the other bindings' kind argument, so code holding this binding can branch
     * on the layout; 2 selects the recording preview's views.
     */
    public final int kind;

    public TextStylesBinding(View root, View backButtonContainer, View recordAgainTitle, View recordAgainView,
            View recordingDoneTitle, View recordingDoneView, View recordingPlayView, View recordingThumbnailImageView,
            View recordingTime, View recordingTimeView, View reviewTitle, int kind) {
        this.root = root;
        this.backButtonContainer = backButtonContainer;
        this.recordAgainTitle = recordAgainTitle;
        this.recordAgainView = recordAgainView;
        this.recordingDoneTitle = recordingDoneTitle;
        this.recordingDoneView = recordingDoneView;
        this.recordingPlayView = recordingPlayView;
        this.recordingThumbnailImageView = recordingThumbnailImageView;
        this.recordingTime = recordingTime;
        this.recordingTimeView = recordingTimeView;
        this.reviewTitle = reviewTitle;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
