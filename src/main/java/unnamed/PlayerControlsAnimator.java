/*
 * Drives the showing and hiding of a styled player control view. It looks up the control groups by
 * id, builds the fade and slide animator sets once in the constructor, and tracks an integer
 * visibilityState. toggleControls and scheduleHide use that state to choose an animation or a
 * delayed hide runnable. setVisibilityState records each change, hides the whole controller in
 * state 2 and shows it again on leaving that state, and notifies listeners. setViewVisibility
 * keeps visibleViews up to date, and applyTransitionProgress slides the extra-controls panel while
 * fading the time and basic controls against it.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerControlsAnimator {
    public final ControlViewUpdater hideAfterDelayAction;
    /**
     * When false, toggleControls skips the animations, and scheduleHide posts hideAfterDelayAction
     * instead of a runnable chosen by state.
     */
    public boolean isAutoHideEnabled;
    /**
     * While true, bottom-bar controls shown through setViewVisibility become INVISIBLE rather than
     * VISIBLE, so they keep their layout space.
     */
    public boolean isMinimalMode;
    /**
     * Set only by toggleControls when it runs in state 3.
     */
    public boolean pendingHide;
    public final View progressView;
    public final AnimatorSet showAnimatorSet;
    public final AnimatorSet showSlideAnimatorSet;
    public final AnimatorSet hideAnimatorSet;
    public final AnimatorSet hideSlideAnimatorSet;
    public final AnimatorSet hideFadeAnimatorSet;
    public final ValueAnimator fadeInAnimator;
    public final ValueAnimator fadeOutAnimator;
    public final VisibilityAction visibilityAction;
    /**
     * These runnables, with hideAfterDelayAction, are the four that cancelHideCallbacks removes
     * before each new schedule.
     */
    public final ControlViewUpdater hideInstantAction;
    public final ControlViewUpdater hideAfterSetupAction;
    public final ControlViewUpdater hideAfterTimeoutAction;
    public final View overflowShow;
    public final ViewGroup extraControls;
    public final ViewGroup extraControlsScrollView;
    public final ViewGroup bottomBar;
    public final ViewGroup centerControls;
    public final View controlsBackground;
    public final ViewGroup timeView;
    public final ViewGroup basicControls;
    public final ViewGroup minimalControls;
    public final ControlViewUpdater updateAction;
    /**
     * Views shown through setViewVisibility, which isViewVisible checks. Showing a view twice adds
     * it twice, and hiding removes only one entry.
     */
    public final ArrayList visibleViews;
    public final ViewGroup topControls;
    public final PlaybackController styledControlView;
    /**
     * In this code: 0 is set directly when auto-hide is off, 1 and 2 start the show animations, 3
     * blocks scheduling and sets pendingHide, and 4 makes toggleControls do nothing. State 2 also
     * makes the controller itself GONE.
     */
    public int visibilityState;

    public PlayerControlsAnimator(PlaybackController playbackController) {
        hideInstantAction = new ControlViewUpdater(this, 3);
        hideAfterSetupAction = new ControlViewUpdater(this, 4);
        hideAfterTimeoutAction = new ControlViewUpdater(this, 5);
        hideAfterDelayAction = new ControlViewUpdater(this, 6);
        visibilityAction = new VisibilityAction(this, 3);
        isAutoHideEnabled = true;
        visibilityState = 0;
        visibleViews = new ArrayList();
        this.styledControlView = playbackController;
        updateAction = new ControlViewUpdater(this, 0);
        // findViewById returns null for an id the layout lacks. applyTransitionProgress,
        // setViewVisibility and getViewWidth check for null.
        topControls = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_top_controls);
        controlsBackground = playbackController.findViewById(PlayerUiIds.exo_controls_background);
        centerControls = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_center_controls);
        minimalControls = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_minimal_controls);
        bottomBar = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_bottom_bar);
        timeView = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_time);
        progressView = playbackController.findViewById(PlayerUiIds.exo_progress);
        basicControls = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_basic_controls);
        extraControls = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_extra_controls);
        extraControlsScrollView = (ViewGroup) playbackController.findViewById(PlayerUiIds.exo_extra_controls_scroll_view);
        View overflowShowView = playbackController.findViewById(PlayerUiIds.exo_overflow_show);
        overflowShow = overflowShowView;
        View overflowHideView = playbackController.findViewById(PlayerUiIds.exo_overflow_hide);
        // Both overflow buttons get a listener only when both exist.
        if (overflowShowView != null && overflowHideView != null) {
            overflowShowView.setOnClickListener(new ViewClickDispatcher(this, 7));
            overflowHideView.setOnClickListener(new ViewClickDispatcher(this, 7));
        }
        // hideAlphaAnimator (1 to 0) is shared by hideSet and hideFadeSet. showAlphaAnimator (0 to
        // 1) is shared by showSet and showSlideSet.
        ValueAnimator hideAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAlphaAnimator.setInterpolator(new LinearInterpolator());
        hideAlphaAnimator.addUpdateListener(new FadeUpdateListener(this, 3));
        hideAlphaAnimator.addListener(new FadeAnimatorListener(this, 0));
        ValueAnimator showAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAlphaAnimator.setInterpolator(new LinearInterpolator());
        showAlphaAnimator.addUpdateListener(new FadeUpdateListener(this, 0));
        showAlphaAnimator.addListener(new FadeAnimatorListener(this, 1));
        Resources resources = playbackController.getResources();
        int bottomBarHeightId = PlayerUiDimens.exo_styled_bottom_bar_height;
        // Moving down by the bottom bar height minus the progress bar height leaves a strip of
        // progress-bar height in view. For example, a 60px bar with a 4px progress bar gives 56px.
        float progressOffset = resources.getDimension(bottomBarHeightId) - resources.getDimension(PlayerUiDimens.exo_styled_progress_bar_height);
        float bottomBarHeight = resources.getDimension(bottomBarHeightId);
        // Every set and standalone animator built here runs for 250 ms.
        AnimatorSet hideSet = new AnimatorSet();
        this.hideAnimatorSet = hideSet;
        hideSet.setDuration(250L);
        hideSet.addListener(new StateAnimatorListener(this, playbackController, 0));
        // Fades out while the progress view and bottom bar move from 0 down to progressOffset.
        hideSet.play(hideAlphaAnimator).with(createTranslationAnimator(progressView, 0.0f, progressOffset)).with(createTranslationAnimator(bottomBar, 0.0f, progressOffset));
        AnimatorSet hideSlideSet = new AnimatorSet();
        this.hideSlideAnimatorSet = hideSlideSet;
        hideSlideSet.setDuration(250L);
        hideSlideSet.addListener(new StateAnimatorListener(this, playbackController, 1));
        // Continues the move from progressOffset to the full bar height, with no fade.
        hideSlideSet.play(createTranslationAnimator(progressView, progressOffset, bottomBarHeight)).with(createTranslationAnimator(bottomBar, progressOffset, bottomBarHeight));
        AnimatorSet hideFadeSet = new AnimatorSet();
        this.hideFadeAnimatorSet = hideFadeSet;
        hideFadeSet.setDuration(250L);
        hideFadeSet.addListener(new StateAnimatorListener(this, playbackController, 2));
        // Fades out and moves from 0 to the full bar height in one step.
        hideFadeSet.play(hideAlphaAnimator).with(createTranslationAnimator(progressView, 0.0f, bottomBarHeight)).with(createTranslationAnimator(bottomBar, 0.0f, bottomBarHeight));
        AnimatorSet showSet = new AnimatorSet();
        this.showAnimatorSet = showSet;
        showSet.setDuration(250L);
        showSet.addListener(new FadeAnimatorListener(this, 2));
        // The reverse of hideSet: fades in while moving up from progressOffset to 0.
        showSet.play(showAlphaAnimator).with(createTranslationAnimator(progressView, progressOffset, 0.0f)).with(createTranslationAnimator(bottomBar, progressOffset, 0.0f));
        AnimatorSet showSlideSet = new AnimatorSet();
        this.showSlideAnimatorSet = showSlideSet;
        showSlideSet.setDuration(250L);
        showSlideSet.addListener(new FadeAnimatorListener(this, 3));
        // The reverse of the full hide: fades in while rising from the full bar height to 0.
        showSlideSet.play(showAlphaAnimator).with(createTranslationAnimator(progressView, bottomBarHeight, 0.0f)).with(createTranslationAnimator(bottomBar, bottomBarHeight, 0.0f));
        // Standalone fades, each with its own update and end listeners.
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.fadeInAnimator = fadeIn;
        fadeIn.setDuration(250L);
        fadeIn.addUpdateListener(new FadeUpdateListener(this, 1));
        fadeIn.addListener(new FadeAnimatorListener(this, 4));
        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.fadeOutAnimator = fadeOut;
        fadeOut.setDuration(250L);
        fadeOut.addUpdateListener(new FadeUpdateListener(this, 2));
        fadeOut.addListener(new FadeAnimatorListener(this, 5));
    }

    /**
     * Width plus the left and right margins when the layout params carry margins, and 0 for null.
     * For example, width 100 with margins 8 and 12 gives 120.
     */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin + ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin + width : width;
    }

    /**
     * Animates translationY by property name; positive values move the view down.
     */
    public static ObjectAnimator createTranslationAnimator(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationY", from, to);
    }

    /**
     * Ids that minimal mode keeps INVISIBLE in setViewVisibility.
     */
    public static boolean isBottomBarControl(View view) {
        int id = view.getId();
        return id == PlayerUiIds.exo_bottom_bar || id == PlayerUiIds.exo_media_route_button_placeholder || id == PlayerUiIds.exo_prev || id == PlayerUiIds.exo_next || id == PlayerUiIds.exo_rew || id == PlayerUiIds.exo_rew_with_amount || id == PlayerUiIds.exo_ffwd || id == PlayerUiIds.exo_ffwd_with_amount;
    }

    /**
     * Progress 1 leaves the extra-controls scroll view in place and makes the time and basic
     * controls transparent. Progress 0 pushes the scroll view right by its full width and leaves
     * them opaque. For example, 0.25 with width 400 gives translationX 300 and alpha 0.75.
     */
    public final void applyTransitionProgress(float progress) {
        View scrollView = this.extraControlsScrollView;
        if (scrollView != null) {
            scrollView.setTranslationX((int) ((1.0f - progress) * scrollView.getWidth()));
        }
        View time = this.timeView;
        if (time != null) {
            time.setAlpha(1.0f - progress);
        }
        View basic = this.basicControls;
        if (basic != null) {
            basic.setAlpha(1.0f - progress);
        }
    }

    public final boolean isViewVisible(View view) {
        return view != null && this.visibleViews.contains(view);
    }

    /**
     * A negative delay posts nothing.
     */
    public final void postDelayedAction(Runnable runnable, long delayMs) {
        if (delayMs >= 0) {
            this.styledControlView.postDelayed(runnable, delayMs);
        }
    }

    /**
     * Removes every hide runnable, so scheduleHide starts with none of them pending.
     */
    public final void cancelHideCallbacks() {
        PlaybackController playbackController = this.styledControlView;
        ControlViewUpdater controlViewUpdater = this.hideAfterDelayAction;
        playbackController.removeCallbacks(controlViewUpdater);
        playbackController.removeCallbacks(this.hideInstantAction);
        playbackController.removeCallbacks(this.hideAfterTimeoutAction);
        playbackController.removeCallbacks(this.hideAfterSetupAction);
    }

    public final void scheduleHide() {
        int state = this.visibilityState;
        // State 3 returns before the cancel, so any hide already posted stays.
        if (state == 3) {
            return;
        }
        cancelHideCallbacks();
        PlaybackController playbackController = this.styledControlView;
        int showTimeoutMs = playbackController.getShowTimeoutMs();
        // A non-positive show timeout leaves no hide scheduled, because the cancel has already
        // run.
        if (showTimeoutMs <= 0) {
            return;
        }
        if (!this.isAutoHideEnabled) {
            postDelayedAction(this.hideAfterDelayAction, showTimeoutMs);
            return;
        }
        // State 1 uses a fixed 2000 ms; every other state waits for the controller's show timeout.
        if (state == 1) {
            postDelayedAction(this.hideAfterSetupAction, 2000L);
        } else {
            postDelayedAction(this.hideAfterTimeoutAction, showTimeoutMs);
        }
    }

    /**
     * Uses the View constants as raw ints: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
     */
    public final void setViewVisibility(View view, boolean visible) {
        if (view == null) {
            return;
        }
        ArrayList arrayList = this.visibleViews;
        if (visible) {
            if (this.isMinimalMode && isBottomBarControl(view)) {
                view.setVisibility(4);
            } else {
                view.setVisibility(0);
            }
            arrayList.add(view);
            return;
        }
        view.setVisibility(8);
        arrayList.remove(view);
    }

    /**
     * Entering state 2 makes the controller GONE, and leaving it makes the controller VISIBLE
     * again. Listeners hear only about real changes.
     */
    public final void setVisibilityState(int state) {
        int previousState = this.visibilityState;
        this.visibilityState = state;
        PlaybackController playbackController = this.styledControlView;
        if (state == 2) {
            playbackController.setVisibility(8);
        } else if (previousState == 2) {
            playbackController.setVisibility(0);
        }
        if (previousState != state) {
            // The CopyOnWriteArrayList is iterated over a snapshot, so listeners added or removed
            // during the loop do not disturb it. Each listener is cast to
            // ControlsVisibilityListener, and its owner is notified.
            for (VisibilityListener listener : (CopyOnWriteArrayList<VisibilityListener>) playbackController.listeners) {
                playbackController.getVisibility();
                ((ControlsVisibilityListener) listener).owner.onControlsVisibilityChanged();
            }
        }
    }

    public final void toggleControls() {
        // Without auto-hide, jumps straight to state 0 with no animation and restarts the hide
        // timer.
        if (!this.isAutoHideEnabled) {
            setVisibilityState(0);
            scheduleHide();
            return;
        }
        int state = this.visibilityState;
        // From state 1, a plain fade-in show; from state 2, a show that rises from the full bar
        // height.
        if (state == 1) {
            this.showAnimatorSet.start();
        } else if (state == 2) {
            this.showSlideAnimatorSet.start();
        } else if (state != 3) {
            // State 4 returns before scheduleHide, while state 0 only reschedules. In state 3,
            // scheduleHide returns at once, so only pendingHide changes.
            if (state == 4) {
                return;
            }
        } else {
            this.pendingHide = true;
        }
        scheduleHide();
    }
}
