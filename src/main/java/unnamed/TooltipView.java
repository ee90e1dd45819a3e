/*
 * Shows a tooltip: a callout bubble holding a message and an optional action button, over a
 * background that starts transparent. Tapping outside the callout dismisses the tooltip; tapping
 * the action button notifies the listener of the action and then dismisses. Dismissal fades the
 * background and shrinks the callout over 150 ms, then removes the view from its parent.
 * onOverlayShow styles the child views from theme attributes.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.CalloutBubbleView;

import org.jetbrains.annotations.Nullable;

public final class TooltipView extends LoadingOverlayLayout {
    public static final int SCRIM_COLOR = Color.parseColor("#99000000");
    public ValueAnimator animator;
    public final TooltipBinding binding;
    /**
     * Passed as the last callout parameter in onOverlayShow, so a change takes effect the next
     * time that method runs.
     */
    public int calloutOffset;

    public String actionTitle;
    public TooltipListener listener;
    public String message;
    /**
     * Tracks the background colour on every animation frame so fadeOut starts from what is
     * visible; it is 0, fully transparent, until an animation runs.
     */
    public int startColor;

    public Integer tooltipWidth;

    public TooltipView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.view_tooltip, this);
        // i holds the ID of the view being looked up, so the failure message below names the first
        // view that was not found.
        int i = R.id.tooltip_action_button;
        Button button = (Button) ViewBindings.findChildViewById(this, R.id.tooltip_action_button);
        if (button != null) {
            i = R.id.tooltip_callout;
            CalloutBubbleView calloutBubbleView = (CalloutBubbleView) ViewBindings.findChildViewById(this, R.id.tooltip_callout);
            if (calloutBubbleView != null) {
                i = R.id.tooltip_message;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tooltip_message);
                if (textView != null) {
                    this.binding = new TooltipBinding(this, button, calloutBubbleView, textView);
                    setBackgroundColor(Color.TRANSPARENT);
                    // A clickable callout consumes its own taps, so they don't reach the root
                    // click listener that dismisses the tooltip.
                    calloutBubbleView.setClickable(true);
                    setOnClickListener(v -> dismiss());
                    button.setOnTouchListener(new PressScaleTouchListener());
                    // The listener gets onTooltipAction first, and then dismiss also sends
                    // onTooltipDismissed, so one tap on the action fires both callbacks in that
                    // order.
                    button.setOnClickListener(v -> {
                        if (listener != null) listener.onTooltipAction(this);
                        dismiss();
                    });
                    onOverlayChanged();
                    return;
                }
            }
        }
        // Reached when any of the three views is missing; throwing here means the constructor
        // never finishes without a binding.
        ErrorReporter.raise("Missing required view with ID: ".concat(getResources().getResourceName(i)));
        throw null;
    }

    // Fades the background out and shrinks the callout away.
    public static void fadeOut(TooltipView tooltipView) {
        // Background goes from the current startColor to 0, fully transparent, while the callout
        // fades to alpha 0 and scales to 70% with accelerating motion; both run in parallel for
        // 150 ms.
        tooltipView.animateBackgroundColor(150L, tooltipView.startColor, 0);
        tooltipView.binding.callout.animate().alpha(0.0f).scaleX(0.7f).scaleY(0.7f).setDuration(150L)
                .setInterpolator(new AccelerateInterpolator()).withEndAction(() -> {
                    // Removed from its parent once the callout is gone.
                    if (tooltipView.getParent() instanceof ViewGroup) ((ViewGroup) tooltipView.getParent()).removeView(tooltipView);
                }).start();
    }

    /** Closes the tooltip (fades it out and removes it) and tells the listener. */
    public final void dismiss() {
        // The listener is told at once, before the 150 ms animation ends and before the view
        // leaves its parent.
        fadeOut(this);
        if (listener != null) listener.onTooltipDismissed(this);
    }

    @Nullable
    public final String getActionTitle() {
        return this.actionTitle;
    }

    @Nullable
    public final TooltipListener getListener() {
        return this.listener;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final Integer getTooltipWidth() {
        return this.tooltipWidth;
    }

    /**
     * Applies the text appearances, the theme colours and the callout parameters, using 12, 12 and
     * 6 dp converted to pixels for the current display.
     */
    @Override
    public final void onOverlayShow() {
        TooltipBinding progressBinding = this.binding;
        TextView textView = progressBinding.message;
        textView.setTextAppearance(R.style.small_regular);
        // Colour is set after setTextAppearance, because a text appearance can replace the text
        // colour; the button follows the same order.
        textView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        Button button = progressBinding.actionButton;
        button.setTextAppearance(R.style.small_bold);
        button.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_onPrimary));
        BackgroundStyler.applyBackgroundColor(button, R.attr.brand_bg_primary);
        CalloutBubbleView calloutBubbleView = progressBinding.callout;
        calloutBubbleView.setCalloutParams(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_primary), BackgroundStyler.resolveThemeColor(getContext(), R.attr.transparent), 0, DimensionUtils.dpToPx(getContext(), 12.0f), DimensionUtils.dpToPx(getContext(), 12.0f), DimensionUtils.dpToPx(getContext(), 6.0f), this.calloutOffset);
    }

    // Animates between two colours, cancelling any animation still running.
    public final void animateBackgroundColor(long duration, int fromColor, int toColor) {
        // Cancelling first stops two animators from writing startColor and the background at once.
        ValueAnimator running = this.animator;
        if (running != null) {
            running.cancel();
        }
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimator.setDuration(duration);
        colorAnimator.addUpdateListener(animation -> {
            startColor = (Integer) animation.getAnimatedValue();
            setBackgroundColor(startColor);
        });
        colorAnimator.start();
        // Stored so the next call can cancel this animation.
        this.animator = colorAnimator;
    }

    public final void setActionTitle(@Nullable String str) {
        this.actionTitle = str;
        TooltipBinding progressBinding = this.binding;
        progressBinding.actionButton.setText(str);
        // A null title hides the button with GONE, which takes no space; any non-null title, even
        // an empty one, shows it.
        progressBinding.actionButton.setVisibility(str != null ? View.VISIBLE : View.GONE);
    }

    public final void setListener(@Nullable TooltipListener tooltipListener) {
        this.listener = tooltipListener;
    }

    public final void setMessage(@Nullable String str) {
        this.message = str;
        TooltipBinding progressBinding = this.binding;
        progressBinding.message.setText(str);
        // Same rule as the action title: null hides the message, and any non-null text shows it.
        progressBinding.message.setVisibility(str != null ? View.VISIBLE : View.GONE);
    }

    public final void setTooltipWidth(@Nullable Integer num) {
        this.tooltipWidth = num;
    }
}
