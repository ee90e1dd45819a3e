/*
 * Drives a repeating 0-to-1 float animation on this controller and resets its progress segments to
 * one color and half the track size. The ObjectAnimator is created lazily and then reused; start
 * and resetAnimation both create it if absent and then call syncItems, while cancel acts only once
 * it exists. Listener registration and stop requests are ignored.
 */
package unnamed;

import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class FractionAnimationController extends BaseSegmenter {
    public static final FractionProperty fractionProperty;

    public final ProgressTracker tracker;
    public final LinearSpec config;
    public float fraction;
    public boolean ready;
    public int step = 1;
    public ObjectAnimator animator;

    static {
        fractionProperty = new FractionProperty("animationFraction", 10, Float.class);
    }

    public FractionAnimationController(LinearSpec config) {
        super(3);
        this.config = config;
        tracker = new ProgressTracker(1);
    }

    @Override
    public final void cancel() {
        // Does nothing if neither start nor resetAnimation has created the animator yet.
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            ObjectAnimator objectAnimator2 = objectAnimator;
            objectAnimator2.cancel();
        }
    }

    @Override
    public final void resetAnimation() {
        createAnimator();
        ObjectAnimator objectAnimator = this.animator;

        // Set again here so a changed durationScale reaches the already-built animator; for
        // example, 1.5 gives (long) 499.5 = 499 ms.
        long animDuration = (long) (config.durationScale * 333.0f);

        objectAnimator.setDuration(animDuration);
        syncItems();
    }

    @Override
    public final void registerListener(IndicatorAnimationListener animatorListener) {
    }

    @Override
    public final void unregisterListeners() {
    }

    @Override
    public final void start() {
        createAnimator();
        syncItems();
        ObjectAnimator objectAnimator = this.animator;
        objectAnimator.start();
    }

    @Override
    public final void requestStop() {
    }

    /**
     * Only the first call builds the animator; later calls leave it, including its duration,
     * unchanged, which is why resetAnimation sets the duration again. Repeat count -1 makes it
     * loop without end, and a null interpolator gives linear timing.
     */
    public final void createAnimator() {
        if (animator == null) {
            FractionProperty property = fractionProperty;
            float[] values = new float[]{0.0f, 1.0f};

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, property, values);
            animator = objectAnimator;

            long duration = (long) (config.durationScale * 333.0f);

            objectAnimator.setDuration(duration);
            objectAnimator.setInterpolator(null);
            objectAnimator.setRepeatCount(-1);
            objectAnimator.addListener(new AnimationEndListener(this, 10));
        }
    }

    /**
     * Marks the controller ready and sets step back to 1, then gives every segment the first
     * indicator color and half the track size, e.g. trackSize 8 gives size 4. indicatorColors
     * needs at least one entry whenever any segment exists.
     */
    public final void syncItems() {
        ready = true;
        step = 1;

        ArrayList items = (ArrayList) this.segments;
        for (Object item : items) {
            ProgressSegment segment = (ProgressSegment) item;
            segment.color = (config.indicatorColors)[0];
            segment.size = config.trackSize / 2;
        }
    }
}
