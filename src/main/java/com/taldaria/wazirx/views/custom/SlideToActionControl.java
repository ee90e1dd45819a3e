/*
 * A FrameLayout holding three children: a full-size centred label, a 48dp handle, and a spinner of
 * the same size in the same start position. Dragging sets the handle's translationX, clamped
 * between 0 and maxOffset. On release past 90% of that range, the handle is pinned to the end and
 * listener.onSlideComplete runs; otherwise reset animates it home. The loading, complete and
 * formEnabled flags, along with the view's enabled state, decide whether touches are taken at all.
 */
package com.taldaria.wazirx.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.SlideToActionListener;

/**
 * "Slide to confirm": a handle the user drags along a rounded track, with a label in the track.
 * Dragging the handle to the end tells the listener once; letting go earlier slides it back. While
 * loading the handle shows a spinner, and a completed control keeps the handle at the end.
 */
public class SlideToActionControl extends FrameLayout {

    /** The handle slides home on release unless it passed this share of the track. */
    private static final float COMPLETE_FRACTION = 0.9f;

    private final TextView label;
    private final TextViewPlus handle;
    private final ProgressBar progress;
    private final GradientDrawable trackBackground = new GradientDrawable();
    private final GradientDrawable handleBackground = new GradientDrawable();

    private SlideToActionListener listener;
    private int labelTextColor;
    private int completeLabelTextColor;
    private boolean loading;
    private boolean complete;
    private boolean formEnabled = true;
    private float touchOffset;

    public SlideToActionControl(Context context) {
        this(context, null);
    }

    public SlideToActionControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToActionControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Corner radii are given in dp and converted with the screen density: 28dp for the track
        // and 24dp for the handle.
        trackBackground.setCornerRadius(28 * density);
        handleBackground.setCornerRadius(24 * density);
        setBackground(trackBackground);

        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int handleSize = (int) (48 * density);
        int margin = (int) (4 * density);
        handle = new TextViewPlus(context);
        handle.setGravity(Gravity.CENTER);
        handle.setBackground(handleBackground);
        // The handle sits at the start, centred vertically, with 4dp margins inside the track.
        LayoutParams handleParams = new LayoutParams(handleSize, handleSize, Gravity.START | Gravity.CENTER_VERTICAL);
        handleParams.setMargins(margin, margin, margin, margin);
        addView(handle, handleParams);

        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        // The spinner gets the same size, gravity and margins as the handle, so the two line up
        // whenever their translations match.
        LayoutParams progressParams = new LayoutParams(handleSize, handleSize, Gravity.START | Gravity.CENTER_VERTICAL);
        progressParams.setMargins(margin, margin, margin, margin);
        addView(progress, progressParams);
    }

    public void setListener(SlideToActionListener listener) {
        this.listener = listener;
    }

    public void setSliderLabelText(CharSequence text) {
        label.setText(text);
    }

    public void setSliderHandleText(CharSequence text) {
        handle.setText(text);
    }

    /** The handle's colour (and the label's while complete). */
    public void setTintColor(int color) {
        handleBackground.setColor(color);
        handle.invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        trackBackground.setColor(color);
        invalidate();
    }

    public void setSliderLabelTextColor(int color) {
        labelTextColor = color;
        // The colour is always stored, but it is shown only while the control is not complete.
        if (!complete) {
            label.setTextColor(color);
        }
    }

    public void setSliderCompleteLabelTextColor(int color) {
        completeLabelTextColor = color;
        if (complete) {
            label.setTextColor(color);
        }
    }

    /** While loading the handle gives way to a spinner and cannot be dragged. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        handle.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        // The spinner moves to wherever the handle currently is, at the start or the end.
        progress.setTranslationX(handle.getTranslationX());
    }

    /** A complete control keeps its handle at the end and shows the completed label colour. */
    public void setComplete(boolean complete) {
        this.complete = complete;
        if (complete) {
            // Before the first layout getWidth is 0, so maxOffset is 0 and the handle stays at the
            // start.
            handle.setTranslationX(maxOffset());
            // A stored colour of 0 counts as unset and leaves the label's colour unchanged.
            if (completeLabelTextColor != 0) {
                label.setTextColor(completeLabelTextColor);
            }
        } else if (labelTextColor != 0) {
            label.setTextColor(labelTextColor);
        }
    }

    /** Enables or disables sliding; a disabled control is drawn half transparent. */
    public void setFormEnabled(boolean enabled) {
        formEnabled = enabled;
        setAlpha(enabled ? 1f : 0.5f);
    }

    /** Slides the handle back to the start. */
    public void reset() {
        complete = false;
        // The handle animates back over 200 ms, while the spinner jumps straight to the start.
        handle.animate().translationX(0f).setDuration(200L).start();
        progress.setTranslationX(0f);
        if (labelTextColor != 0) {
            label.setTextColor(labelTextColor);
        }
    }

    public void resetSlider() {
        reset();
    }

    /** Back to the first state: not loading, not complete, handle at the start. */
    public void resetToDefault() {
        // Loading is cleared first so the handle becomes visible again before it slides back.
        setLoading(false);
        reset();
    }

    private float maxOffset() {
        LayoutParams params = (LayoutParams) handle.getLayoutParams();
        // The free travel is the track width minus the handle and its side margins. For example,
        // 300px - 144px - 12px - 12px = 132px. The result is never negative.
        return Math.max(0f, getWidth() - handle.getWidth() - params.leftMargin - params.rightMargin);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the parent.
        if (loading || complete || !formEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getLeft already includes the left margin, so this is where the handle is drawn
                // now. A touch that begins outside it starts no drag.
                float start = handle.getLeft() + handle.getTranslationX();
                if (event.getX() < start || event.getX() > start + handle.getWidth()) {
                    return false;
                }
                // Remembers where the finger grips the handle, so the handle does not jump under
                // the finger.
                touchOffset = event.getX() - handle.getTranslationX();
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                handle.setTranslationX(Math.max(0f, Math.min(maxOffset(), event.getX() - touchOffset)));
                // The label fades as the handle advances: halfway along gives alpha 0.5. max(1,
                // ...) prevents division by zero when the width is 0.
                label.setAlpha(1f - handle.getTranslationX() / Math.max(1f, maxOffset()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                label.setAlpha(1f);
                // Only ACTION_UP can complete; a cancel always slides back. With maxOffset 132 the
                // handle must reach 118.8px.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && handle.getTranslationX() >= maxOffset() * COMPLETE_FRACTION) {
                    handle.setTranslationX(maxOffset());
                    // The spinner moves to the end so that a following setLoading(true) shows it
                    // where the handle stopped.
                    progress.setTranslationX(maxOffset());
                    if (listener != null) {
                        listener.onSlideComplete();
                    }
                } else {
                    // Besides sliding the handle home, reset clears complete and restores the
                    // label colour.
                    reset();
                }
                return true;
            default:
                // Any other action, such as a second pointer, is handled by the FrameLayout
                // default.
                return super.onTouchEvent(event);
        }
    }
}
