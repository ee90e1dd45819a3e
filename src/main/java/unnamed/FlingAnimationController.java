/*
 * Starts a spring animation from the last recorded position, with a release velocity estimated
 * from a 20-slot ring buffer of timestamps and positions. startSpring builds one SpringAnimator,
 * registers this object as its update listener and adds an end action; it does nothing while
 * springAnimation is non-null. scheduleNext either starts the spring and advances it one frame
 * past the host's frame counter, or, when no start is pending, sets state to 1 and drops the
 * pending action. onItemUpdated only sets the invalidated flag.
 */
package unnamed;

import androidx.transition.Transition;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class FlingAnimationController extends EmptyLifecycleCallbacks {
    public final AnimationHost host;
    public SpringAnimator springAnimation;
    public final DataHolder velocityTracker;
    public Runnable pendingAction;
    public int state;
    public boolean invalidated;
    public long lastPosition;
    public boolean pendingStart;

    public FlingAnimationController(AnimationHost host) {
        this.host = host;
        this.lastPosition = -1L;
        this.state = 0;
        // The tracker holds parallel arrays, timestamps in primary and positions in secondary,
        // plus the index of the newest sample; Long.MIN_VALUE marks an empty slot.
        DataHolder tracker = new DataHolder('\0', 23);
        long[] timestamps = new long[20];
        tracker.primary = timestamps;
        tracker.secondary = new float[20];
        tracker.index = 0;
        Arrays.fill(timestamps, Long.MIN_VALUE);
        this.velocityTracker = tracker;
    }

    @Override
    public final void onItemUpdated(Transition lifecycleEvent) {
        this.invalidated = true;
    }

    public final void scheduleNext() {
        if (!this.pendingStart) {
            this.state = 1;
            this.pendingAction = null;
        } else {
            startSpring();
            // The spring must exist before it is advanced, and frameCounter + 1 matches the
            // lastFrameTime that startSpring gives it.
            this.springAnimation.advance(this.host.frameCounter + 1L);
        }
    }

    public final void startSpring() {
        if (this.springAnimation == null) {
            long t = AnimationUtils.currentAnimationTimeMillis();
            float position = (float) this.lastPosition;
            DataHolder tracker = this.velocityTracker;
            int idx = tracker.index;
            float[] values = (float[]) tracker.secondary;
            long[] timestamps = (long[]) tracker.primary;
            // Records the current time and lastPosition as the newest sample, wrapping index 19
            // back to 0.
            int newIdx = (idx + 1) % 20;
            tracker.index = newIdx;
            timestamps[newIdx] = t;
            values[newIdx] = position;
            FloatBox force = new FloatBox();
            float velocity = 0.0F;
            force.value = 0.0F;
            this.springAnimation = new SpringAnimator(force);
            SpringSpec spring = new SpringSpec();
            spring.setDampingRatio(1.0F);
            spring.setStiffness(200.0F);
            SpringAnimator anim = this.springAnimation;
            anim.spring = spring;
            anim.value = (float) this.lastPosition;
            anim.valueSet = true;
            ArrayList listeners = anim.updateListeners;
            // Listeners can't be added to a running animation, so this reports an error and
            // returns before the velocity and end action are set.
            if (anim.running) {
                ErrorReporter.report("Error: Update listeners must be added beforethe animation.");
                return;
            }
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
            SpringAnimator target = this.springAnimation;
            // Estimate the release velocity from the recent samples in the 20-slot ring buffer
            int cursor = tracker.index;
            // Index 0 with an empty slot means no sample has been recorded.
            if (cursor != 0 || timestamps[cursor] != Long.MIN_VALUE) {
                long newest = timestamps[cursor];
                int n = 0;
                long previous = newest;
                // Walks back from the newest sample, counting until it hits an empty slot, a
                // sample more than 100 ms older than the newest, a gap over 40 ms from the next
                // newer sample, or 20 samples.
                while (true) {
                    long time = timestamps[cursor];
                    if (time == Long.MIN_VALUE) {
                        break;
                    }
                    float gap = Math.abs(time - previous);
                    if (newest - time > 100.0F || gap > 40.0F) {
                        break;
                    }
                    if (cursor == 0) {
                        cursor = 20;
                    }
                    cursor--;
                    if (++n >= 20) {
                        break;
                    }
                    previous = time;
                }
                if (n >= 2) {
                    int last = tracker.index;
                    // Two samples give the plain slope per second: positions 100 then 130 taken 16
                    // ms apart give 30 / 16 * 1000 = 1875.
                    if (n == 2) {
                        int start;
                        if (last == 0) {
                            start = 19;
                        } else {
                            start = last - 1;
                        }
                        float duration = timestamps[last] - timestamps[start];
                        if (duration != 0.0F) {
                            velocity = (values[last] - values[start]) / duration * 1000.0F;
                        }
                    } else {
                        // start is the oldest counted sample and end is one past the newest: with
                        // last = 3 and n = 5, start = (3 - 5 + 21) % 20 = 19 and end = 24 % 20 =
                        // 4.
                        int start = (last - n + 21) % 20;
                        last += 21;
                        int end = last % 20;
                        long lastTime = timestamps[start];
                        float lastValue = values[start];
                        int first = (start + 1) % 20;
                        int index = first % 20;
                        float work = 0.0F;
                        // Each segment slope updates an energy-like sum: the velocity implied so
                        // far is sqrt(2|work|) with work's sign, work grows by |slope| * (slope -
                        // that velocity), and the first segment's share is halved.
                        for (; index != end; index++, index %= 20) {
                            long time = timestamps[index];
                            float duration = time - lastTime;
                            if (duration != 0.0F) {
                                float value = values[index];
                                double sign = Math.signum(work);
                                float current = (float) (Math.sqrt(2.0F * Math.abs(work)) * sign);
                                float segment = (value - lastValue) / duration;
                                work = Math.abs(segment) * (segment - current) + work;
                                if (index == first) {
                                    work *= 0.5F;
                                }
                                lastValue = value;
                                lastTime = time;
                            }
                        }
                        double sign = Math.signum(work);
                        // Turns the sum back into a velocity and converts it from per millisecond
                        // to per second.
                        velocity = (float) (Math.sqrt(Math.abs(work) * 2.0F) * sign) * 1000.0F;
                    }
                }
            }
            target.velocity = velocity;
            SpringAnimator timed = this.springAnimation;
            // Timing starts one frame past the host's counter, so the advance in scheduleNext
            // lines up with it.
            timed.lastFrameTime = this.host.frameCounter + 1L;
            timed.limit = -1.0F;
            timed.setMinVisibleChange(4.0F);
            SpringAnimator ending = this.springAnimation;
            // The end action is added only when the list holds no equal listener, so it is not
            // registered twice.
            AnimationEndAction listener = new AnimationEndAction(this, 1);
            ArrayList endListeners = ending.endListeners;
            if (!endListeners.contains(listener)) {
                endListeners.add(listener);
            }
        }
    }
}
