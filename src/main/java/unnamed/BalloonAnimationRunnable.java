/*
 * Starts the balloon's highlight animation in two steps. Action 0 posts a new instance with action
 * 1 to the main looper. Action 1, or any other non-zero value, picks an animation resource and
 * starts it on the balloon card. An explicit highlightAnimationStyle wins; otherwise the highlight
 * kind and the arrow position choose a built-in resource. For example, with no explicit style,
 * SHAKE and arrowPosition START, balloon_shake_right is loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public final class BalloonAnimationRunnable implements Runnable {

    /**
     * 0 only defers to the main thread. Every other value touches the view directly on the calling
     * thread, so that must already be the UI thread.
     */
    public final int action;
    public final BalloonWindow balloon;

    public BalloonAnimationRunnable(BalloonWindow balloonWindow, int i) {
        this.action = i;
        this.balloon = balloonWindow;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        BalloonWindow balloonWindow = this.balloon;
        switch (action) {
            // Case 0 never touches the view. The zero delay still queues the work behind whatever
            // the main looper is already handling.
            case 0:
                // re-posts itself on the main thread to start the highlight animation
                new Handler(Looper.getMainLooper()).postDelayed(new BalloonAnimationRunnable(balloonWindow, 1), 0L);
                return;
            default:
                TooltipBuilder tooltipBuilder = balloonWindow.builder;
                int resId = tooltipBuilder.highlightAnimationStyle;
                Animation animation;
                resolved: {
                    // Integer.MIN_VALUE means no custom style. Any other value is used as an
                    // animation resource id as it stands and skips the built-in choice.
                    if (resId == Integer.MIN_VALUE) {
                        switch (tooltipBuilder.highlightAnimation) {
                            case HEARTBEAT:
                                // Heartbeat follows the arrow only when the arrow is shown. A
                                // hidden arrow drops to the centred resource below.
                                if (tooltipBuilder.isVisibleArrow) {
                                    switch (tooltipBuilder.arrowPosition) {
                                        // Each arrow side selects the resource named for the
                                        // opposite side; for example, BOTTOM selects
                                        // balloon_heartbeat_top.
                                        case BOTTOM:
                                            resId = BalloonResourceIds.balloon_heartbeat_top;
                                            break;
                                        case TOP:
                                            resId = BalloonResourceIds.balloon_heartbeat_bottom;
                                            break;
                                        case START:
                                            resId = BalloonResourceIds.balloon_heartbeat_right;
                                            break;
                                        case END:
                                            resId = BalloonResourceIds.balloon_heartbeat_left;
                                            break;
                                        default:
                                            // Arrow positions outside the four handled ones go to
                                            // KotlinErrors.noWhenBranchMatched, and the method
                                            // returns without animating.
                                            KotlinErrors.noWhenBranchMatched();
                                            return;
                                    }
                                    break;
                                }
                                resId = BalloonResourceIds.balloon_heartbeat_center;
                                break;
                            case SHAKE:
                                // Unlike heartbeat, shake picks its resource from the arrow side
                                // even when isVisibleArrow is false.
                                switch (tooltipBuilder.arrowPosition) {
                                    case BOTTOM:
                                        resId = BalloonResourceIds.balloon_shake_top;
                                        break;
                                    case TOP:
                                        resId = BalloonResourceIds.balloon_shake_bottom;
                                        break;
                                    case START:
                                        resId = BalloonResourceIds.balloon_shake_right;
                                        break;
                                    case END:
                                        resId = BalloonResourceIds.balloon_shake_left;
                                        break;
                                    default:
                                        KotlinErrors.noWhenBranchMatched();
                                        return;
                                }
                                break;
                            case BREATH:
                                resId = BalloonResourceIds.balloon_fade;
                                break;
                            // Any other highlight kind leaves animation null. Breaking out of the
                            // labelled block skips loadAnimation, so nothing starts.
                            default:
                                animation = null;
                                break resolved;
                        }
                    }
                    animation = AnimationUtils.loadAnimation(balloonWindow.context, resId);
                }
                if (animation != null) {
                    ((FrameLayout) balloonWindow.binding.balloonCard).startAnimation(animation);
                }
                return;
        }
    }
}
