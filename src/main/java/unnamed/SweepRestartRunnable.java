package unnamed;

/**
 * Restarts the arrow sweep of an indeterminate progress drawable after its delay: only from the
 * DELAY phase; in REVERSE repeat mode each cycle flips the sweep direction.
 */
public final class SweepRestartRunnable implements Runnable {
    public final IndeterminateProgressDrawable drawable;

    public SweepRestartRunnable(IndeterminateProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (drawable.state == AnimationPhase.DELAY) {
            drawable.state = AnimationPhase.SWEEP;
            BgArrowAnimationConfig config = drawable.spec;
            if (config.repeatMode == DelayMode.REVERSE) {
                SwipeDirection leftToRight = SwipeDirection.LEFT_TO_RIGHT;
                SwipeDirection reversed = config.direction == leftToRight ? SwipeDirection.RIGHT_TO_LEFT : leftToRight;
                // All other settings are copied unchanged, and only the direction differs.
                drawable.spec = new BgArrowAnimationConfig(config.bgColor, config.arrowColor, config.arrowSwipeDurationMs,
                        config.colorResetDurationMs, config.repeatDelayMs, config.repeatMode, reversed,
                        config.interpolation, config.cornerRadius);
            }
            drawable.startAnimation();
        }
    }
}
