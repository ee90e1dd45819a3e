/*
 * Runs one deferred update on a PlayerControlsAnimator, chosen by the action code fixed at
 * construction, so several distinct jobs can be posted as Runnables from one class. Code 0 toggles
 * the controls, 1 applies the minimal-mode layout, 2 moves buttons between the basic bar and the
 * overflow bar to fit the available width, and 3, 4 and 5 start hide animations; any other code
 * sets visibility state 2. The runnable reads and changes the animator's views and animators
 * directly, so like any Android view work it has to run on the thread that owns those views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ControlViewUpdater implements Runnable {
    public final int action;
    public final PlayerControlsAnimator controlView;

    public ControlViewUpdater(final PlayerControlsAnimator controlView, final int action) {
        this.action = action;
        this.controlView = controlView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default: {
                this.controlView.setVisibilityState(2);
                return;
            }
            case 5: {
                this.controlView.hideAnimatorSet.start();
                // Besides starting the hide animation, schedules hideAfterSetupAction to run 2000
                // ms later through the animator's own delayed-post helper.
                this.controlView.postDelayedAction(this.controlView.hideAfterSetupAction, 2000L);
                return;
            }
            case 4: {
                this.controlView.hideSlideAnimatorSet.start();
                return;
            }
            case 3: {
                this.controlView.hideFadeAnimatorSet.start();
                return;
            }
            case 2: {
                final PlayerControlsAnimator controlView2 = this.controlView;
                final ValueAnimator fadeOutAnimator = controlView2.fadeOutAnimator;
                final ValueAnimator fadeInAnimator = controlView2.fadeInAnimator;
                final View overflowShowButton = controlView2.overflowShow;
                final View styledControlView = controlView2.styledControlView;
                final ViewGroup extraControls = controlView2.extraControls;
                final ViewGroup basicControls = controlView2.basicControls;
                // Moving children needs both bars; if either is missing the rebalance is skipped
                // entirely.
                if (basicControls == null || extraControls == null) {
                    return;
                }
                // The available width is the styled control view's content width, e.g. a width of
                // 1080 with 24 px padding on each side gives 1032.
                final int n = styledControlView.getWidth() - styledControlView.getPaddingLeft() - styledControlView.getPaddingRight();
                // First returns every overflow child except the last one to the front of the basic
                // bar; taking index count-2 and inserting at 0 keeps their order, so extra [A,B,X]
                // yields basic [A,B,...] with X left in place.
                while (extraControls.getChildCount() > 1) {
                    final View child = extraControls.getChildAt(extraControls.getChildCount() - 2);
                    extraControls.removeViewAt(extraControls.getChildCount() - 2);
                    basicControls.addView(child, 0);
                }
                if (overflowShowButton != null) {
                    // 8 is View.GONE: the overflow button is hidden before measuring so that its
                    // width is counted only when it turns out to be needed.
                    overflowShowButton.setVisibility(8);
                }
                // The required width is the time view plus every basic child except the last one,
                // which is never measured or moved.
                int i = PlayerControlsAnimator.getViewWidth(controlView2.timeView);
                final int n2 = basicControls.getChildCount() - 1;
                for (int n3 = 0; n3 < n2; ++n3) {
                    i += PlayerControlsAnimator.getViewWidth(basicControls.getChildAt(n3));
                }
                // When it does not fit, the overflow button is shown and its width added, then
                // children are taken from the front until the sum fits; e.g. limit 1000, sum 1150
                // plus a 50 px button gives 1200, and children of 120 and 100 bring it to 980, so
                // two move. If no prefix fits, all n2 children move.
                if (i > n) {
                    if (overflowShowButton != null) {
                        overflowShowButton.setVisibility(0);
                        i += PlayerControlsAnimator.getViewWidth(overflowShowButton);
                    }
                    final ArrayList<View> list = new ArrayList<View>();
                    for (int n5 = 0; n5 < n2; ++n5) {
                        final View e = basicControls.getChildAt(n5);
                        i -= PlayerControlsAnimator.getViewWidth(e);
                        list.add(e);
                        if (i <= n) {
                            break;
                        }
                    }
                    if (!list.isEmpty()) {
                        // The collected children are a prefix of the basic bar, so removing the
                        // first list.size() views removes exactly them; each is then inserted
                        // before the overflow bar's last child, in order.
                        basicControls.removeViews(0, list.size());
                        for (int n6 = 0; n6 < list.size(); ++n6) {
                            extraControls.addView((View) list.get(n6), extraControls.getChildCount() - 1);
                        }
                    }
                }
                else {
                    final View extraControlsScrollView = controlView2.extraControlsScrollView;
                    // Everything fits, so a visible overflow scroll view (0 is View.VISIBLE) is
                    // faded out; the fade-in is cancelled first so the two cannot run together,
                    // and a fade-out already under way is left alone.
                    if (extraControlsScrollView != null && extraControlsScrollView.getVisibility() == 0 && !fadeOutAnimator.isStarted()) {
                        fadeInAnimator.cancel();
                        fadeOutAnimator.start();
                    }
                }
                return;
            }
            case 1: {
                final PlayerControlsAnimator controlView3 = this.controlView;
                final View progressView = controlView3.progressView;
                final View minimalControls = controlView3.minimalControls;
                if (minimalControls != null) {
                    int visibility;
                    // Minimal controls are VISIBLE only in minimal mode and otherwise INVISIBLE,
                    // which still keeps their layout space.
                    if (controlView3.isMinimalMode) {
                        visibility = 0;
                    }
                    else {
                        visibility = 4;
                    }
                    minimalControls.setVisibility(visibility);
                }
                if (progressView != null) {
                    final int dimensionPixelSize = controlView3.styledControlView.getResources().getDimensionPixelSize(PlayerUiDimens.exo_styled_progress_margin_bottom);
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
                    if (layoutParams != null) {
                        int bottomMargin;
                        // The progress view sits flush with the bottom in minimal mode and
                        // otherwise gets the styled bottom margin read from resources.
                        if (controlView3.isMinimalMode) {
                            bottomMargin = 0;
                        }
                        else {
                            bottomMargin = dimensionPixelSize;
                        }
                        layoutParams.bottomMargin = bottomMargin;
                        progressView.setLayoutParams(layoutParams);
                    }
                    if (progressView instanceof TimeBarView) {
                        final TimeBarView timeBar = (TimeBarView) progressView;
                        final Rect bounds = timeBar.bounds;
                        final ValueAnimator animator = timeBar.scaleAnimator;
                        // Each branch cancels a running scale animation first so it cannot
                        // overwrite the scale set here, then redraws only the bar's bounds.
                        // Minimal mode makes the bar compact with scale 0; outside it, visibility
                        // state 1 gives scale 0, state 3 leaves the bar as it is, and any other
                        // state gives full scale 1.
                        if (controlView3.isMinimalMode) {
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            timeBar.compactMode = true;
                            timeBar.scale = 0.0f;
                            timeBar.invalidate(bounds);
                        }
                        else {
                            final int visibilityState = controlView3.visibilityState;
                            if (visibilityState == 1) {
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBar.compactMode = false;
                                timeBar.scale = 0.0f;
                                timeBar.invalidate(bounds);
                            }
                            else if (visibilityState == 3) {}
                            else {
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBar.compactMode = false;
                                timeBar.scale = 1.0f;
                                timeBar.invalidate(bounds);
                            }
                        }
                    }
                }
                // In minimal mode the bottom-bar controls among visibleViews become INVISIBLE;
                // every other view in that set becomes VISIBLE.
                final Iterator iterator = controlView3.visibleViews.iterator();
                while (iterator.hasNext()) {
                    final View view = (View) iterator.next();
                    int visibility2;
                    if (controlView3.isMinimalMode && PlayerControlsAnimator.isBottomBarControl(view)) {
                        visibility2 = 4;
                    }
                    else {
                        visibility2 = 0;
                    }
                    view.setVisibility(visibility2);
                }
                return;
            }
            case 0: {
                // Code 0 only flips whether the controls are shown; nothing else in this switch
                // runs for it.
                this.controlView.toggleControls();
            }
        }
    }
}
