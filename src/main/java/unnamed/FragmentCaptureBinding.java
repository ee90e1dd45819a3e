/*
 * Holds the video capture screen's views as final fields that the caller finds and passes in;
 * getRoot returns the outer ConstraintLayout. A second set of fields gives some of the same views
 * market-row names. Each alias is the very same object as one capture field, so changing a view
 * through either name changes the one view on screen. Nothing here inflates or looks up views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.FadingRecyclerView;

/**
 * Binding of layout/fragment_capture (VideoCaptureFragment: the camera preview, the teleprompter script with its
 * text-size slider, and the start/stop recording buttons).
 */
public final class FragmentCaptureBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout backButtonContainer;
    public final TextView bigFontTitle;
    public final FadingRecyclerView consentScriptView;
    public final TextView faceCaptureStatus;
    public final PreviewView previewView;
    public final TextView recordingTime;
    public final ConstraintLayout recordingTimeView;
    public final SeekBar seekbar;
    public final TextView smallFontTitle;
    public final ConstraintLayout startRecordingButton;
    public final ImageView startRecordingIcon;
    public final TextView startRecordingTitle;
    public final ConstraintLayout stopRecordingButton;
    public final ImageView stopRecordingIcon;
    public final TextView stopRecordingTitle;

    // The names VideoCaptureFragment reads these views by (it shared its binding class with the spot market row).
    public final TextView marketCurrencyTitle;
    public final TextView marketCurrencyTitleSub;
    public final TextView marketTypeTag;
    public final TextView marketCurrencySubtitle;
    public final ConstraintLayout marketCurrencyTrendPercent;
    public final ConstraintLayout marketPriceContainer;
    public final ConstraintLayout marketCurrencyIconBg;
    public final ImageView favImageView;
    public final ImageView marketCurrencyTrendPercentValue;

    /**
     * Takes only the sixteen capture views. Every market-named field is filled from these
     * arguments, so an alias is null only when its matching argument is.
     */
    public FragmentCaptureBinding(ConstraintLayout rootView, ConstraintLayout backButtonContainer, TextView bigFontTitle,
            FadingRecyclerView consentScriptView, TextView faceCaptureStatus, PreviewView previewView,
            TextView recordingTime, ConstraintLayout recordingTimeView, SeekBar seekbar, TextView smallFontTitle,
            ConstraintLayout startRecordingButton, ImageView startRecordingIcon, TextView startRecordingTitle,
            ConstraintLayout stopRecordingButton, ImageView stopRecordingIcon, TextView stopRecordingTitle) {
        this.rootView = rootView;
        this.backButtonContainer = backButtonContainer;
        this.bigFontTitle = bigFontTitle;
        this.consentScriptView = consentScriptView;
        this.faceCaptureStatus = faceCaptureStatus;
        this.previewView = previewView;
        this.recordingTime = recordingTime;
        this.recordingTimeView = recordingTimeView;
        this.seekbar = seekbar;
        this.smallFontTitle = smallFontTitle;
        this.startRecordingButton = startRecordingButton;
        this.startRecordingIcon = startRecordingIcon;
        this.startRecordingTitle = startRecordingTitle;
        this.stopRecordingButton = stopRecordingButton;
        this.stopRecordingIcon = stopRecordingIcon;
        this.stopRecordingTitle = stopRecordingTitle;
        // marketCurrencyTitle and startRecordingTitle are one view, so setting
        // marketCurrencyTitle's text relabels the start button.
        this.marketCurrencyTitle = startRecordingTitle;
        // marketCurrencyTitleSub is the stop button's title in the same way.
        this.marketCurrencyTitleSub = stopRecordingTitle;
        // The small- and big-font titles are reachable as marketTypeTag and
        // marketCurrencySubtitle.
        this.marketTypeTag = smallFontTitle;
        this.marketCurrencySubtitle = bigFontTitle;
        // These two ConstraintLayout aliases are the start and stop buttons themselves. A click
        // listener set through marketCurrencyTrendPercent or marketPriceContainer is that button's
        // listener.
        this.marketCurrencyTrendPercent = startRecordingButton;
        this.marketPriceContainer = stopRecordingButton;
        // marketCurrencyIconBg is the recording-time container, so hiding it hides the timer.
        this.marketCurrencyIconBg = recordingTimeView;
        // The two ImageView aliases are the start and stop icons; changing either image changes
        // that button's icon.
        this.favImageView = startRecordingIcon;
        this.marketCurrencyTrendPercentValue = stopRecordingIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view passed as rootView; the aliases play no part here.
        return rootView;
    }
}
