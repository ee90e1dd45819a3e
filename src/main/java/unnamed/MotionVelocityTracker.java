/*
 * Turns a stream of motion events on one axis into fling velocities for a FlingController. For
 * each event, the cached minimum and maximum fling velocities are refreshed if the source, device
 * or axis differs from the last event. The event then feeds a platform VelocityTracker, the axis
 * velocity is read and scaled by the controller, the fling is reset on a new configuration or a
 * direction change, and the clamped velocity is handed on if it reaches the minimum. Below API
 * level 34, rotary-encoder scroll velocity is estimated from a separate sample ring kept in a weak
 * cache keyed by the tracker.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class MotionVelocityTracker {
    public final Context context;
    public final FlingController listener;
    /**
     * axis, lastSource and lastDeviceId start at -1, so a first event with any other source,
     * device or axis fills the velocity range cache.
     */
    public int axis = -1;
    public float lastVelocity;
    public int lastSource = -1;
    public int lastDeviceId = -1;
    /**
     * Slot 0 holds the minimum fling velocity and slot 1 the maximum. A minimum of
     * Integer.MAX_VALUE means flinging is off for this source, and it also causes the tracker to
     * be dropped.
     */
    public final int[] velocityRangeCache = {Integer.MAX_VALUE, 0};
    public VelocityTracker velocityTracker;

    public MotionVelocityTracker(Context context, FlingController listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void processMotion(MotionEvent motionEvent, int axis) {
        boolean configChanged;
        Method method;
        int resourceId;
        int source = motionEvent.getSource();
        int deviceId = motionEvent.getDeviceId();
        // The range lookup is redone only when the source, device or axis changes; otherwise the
        // cached pair is reused and configChanged stays false.
        if (this.lastSource != source || this.lastDeviceId != deviceId || this.axis != axis) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this.context);
            int minDeviceId = motionEvent.getDeviceId();
            int minSource = motionEvent.getSource();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 34) {
                method = ReflectionCache2.motionRangeMethod;
                resourceId = ApiLevel34Helper.getScaledMinimumFlingVelocity(viewConfiguration, minDeviceId, axis,
                        minSource);
            } else {
                method = ReflectionCache2.motionRangeMethod;
                InputDevice device = InputDevice.getDevice(minDeviceId);
                // A device with no motion range for this axis and source cannot fling, so the
                // minimum becomes Integer.MAX_VALUE.
                if (device != null && device.getMotionRange(axis, minSource) != null) {
                    Resources resources = this.context.getResources();
                    int minIdentifier = -1;
                    // rotary encoder source on the scroll axis
                    if (minSource == 4194304 && axis == 26) {
                        minIdentifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen", "android");
                    }
                    // minIdentifier stays -1 for anything except rotary scroll, which then uses
                    // the standard scaled minimum. A value of 0 means the platform dimension
                    // resource was not found, and a negative dimension is likewise treated as no
                    // fling.
                    if (minIdentifier == -1) {
                        resourceId = viewConfiguration.getScaledMinimumFlingVelocity();
                    } else if (minIdentifier == 0) {
                        resourceId = Integer.MAX_VALUE;
                    } else {
                        int dimensionPixelSize = resources.getDimensionPixelSize(minIdentifier);
                        if (dimensionPixelSize < 0) {
                            resourceId = Integer.MAX_VALUE;
                        } else {
                            resourceId = dimensionPixelSize;
                        }
                    }
                } else {
                    resourceId = Integer.MAX_VALUE;
                }
            }
            this.velocityRangeCache[0] = resourceId;
            int maxDeviceId = motionEvent.getDeviceId();
            int maxSource = motionEvent.getSource();
            if (sdkInt >= 34) {
                resourceId = ApiLevel34Helper.getScaledMaximumFlingVelocity(viewConfiguration, maxDeviceId, axis,
                        maxSource);
            } else {
                InputDevice maxDevice = InputDevice.getDevice(maxDeviceId);
                if (maxDevice == null || maxDevice.getMotionRange(axis, maxSource) == null) {
                    // With no motion range the maximum is Integer.MIN_VALUE, the counterpart of
                    // the disabled minimum.
                    resourceId = Integer.MIN_VALUE;
                } else {
                    Resources maxResources = this.context.getResources();
                    int maxIdentifier = -1;
                    if (maxSource == 4194304 && axis == 26) {
                        maxIdentifier = maxResources.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen", "android");
                    }
                    if (maxIdentifier == -1) {
                        resourceId = viewConfiguration.getScaledMaximumFlingVelocity();
                    } else if (maxIdentifier == 0) {
                        resourceId = Integer.MIN_VALUE;
                    } else {
                        int maxPixelSize = maxResources.getDimensionPixelSize(maxIdentifier);
                        if (maxPixelSize < 0) {
                            resourceId = Integer.MIN_VALUE;
                        } else {
                            resourceId = maxPixelSize;
                        }
                    }
                }
            }
            this.velocityRangeCache[1] = resourceId;
            this.lastSource = source;
            this.lastDeviceId = deviceId;
            this.axis = axis;
            configChanged = true;
        } else {
            configChanged = false;
        }
        // With fling disabled, the tracker is recycled and cleared so it holds no stale samples
        // when a usable source returns.
        if (this.velocityRangeCache[0] == Integer.MAX_VALUE) {
            VelocityTracker staleTracker = this.velocityTracker;
            if (staleTracker != null) {
                staleTracker.recycle();
                this.velocityTracker = null;
            }
        } else {
            VelocityTracker tracker = this.velocityTracker;
            // The tracker is obtained lazily and kept across events, so its history covers the
            // whole gesture on one source.
            if (tracker == null) {
                tracker = VelocityTracker.obtain();
            }
            this.velocityTracker = tracker;
            Map cache = WeakKeyCache.weakCache;
            tracker.addMovement(motionEvent);
            // Below API level 34, rotary-encoder events also go into a 20-slot ring of scroll-axis
            // values and event times kept per tracker, and that ring feeds the estimate further
            // down.
            if (Build.VERSION.SDK_INT < 34 && motionEvent.getSource() == 4194304) {
                Map rotaryCache = WeakKeyCache.weakCache;
                if (!rotaryCache.containsKey(tracker)) {
                    rotaryCache.put(tracker, new VelocitySampler());
                }
                VelocitySampler velocitySampler = (VelocitySampler) rotaryCache.get(tracker);
                long[] timestamps = velocitySampler.timestamps;
                long eventTime = motionEvent.getEventTime();
                // A gap of more than 40 ms since the newest sample starts a new run, clearing the
                // count and the stored velocity.
                if (velocitySampler.count != 0 && eventTime - timestamps[velocitySampler.index] > 40) {
                    velocitySampler.count = 0;
                    velocitySampler.velocity = 0.0f;
                }
                // The index moves to the next slot before writing, so it always points at the
                // newest sample. The count grows to 20 and then stays there, with the oldest slots
                // overwritten.
                int nextIndex = (velocitySampler.index + 1) % 20;
                velocitySampler.index = nextIndex;
                int count = velocitySampler.count;
                velocitySampler.count = count == 20 ? count : count + 1;
                velocitySampler.samples[nextIndex] = motionEvent.getAxisValue(26);
                timestamps[velocitySampler.index] = eventTime;
            }
            // Units of 1000 give per-second velocities from the platform tracker, with no upper
            // cap.
            tracker.computeCurrentVelocity(1000, Float.MAX_VALUE);
            VelocitySampler sampler = (VelocitySampler) WeakKeyCache.weakCache.get(tracker);
            if (sampler != null) {
                float[] samples = sampler.samples;
                long[] sampleTimes = sampler.timestamps;
                int sampleCount = sampler.count;
                float estimate = 0.0f;
                if (sampleCount >= 2) {
                    int lastIndex = sampler.index;
                    // startIndex is the oldest sample in the ring: with index 3 and count 5 it is
                    // (3 + 20 - 4) % 20 = 19, covering slots 19, 0, 1, 2 and 3.
                    int startIndex = (lastIndex + 20 - (sampleCount - 1)) % 20;
                    long lastTime = sampleTimes[lastIndex];
                    // drop samples more than 100 ms older than the latest one
                    while (lastTime - sampleTimes[startIndex] > 100) {
                        // Dropping lowers the stored count itself, so trimmed samples stay out of
                        // later estimates too. The loop stops at the latest sample at the
                        // furthest, since its gap is zero.
                        sampler.count--;
                        startIndex = (startIndex + 1) % 20;
                    }
                    if (sampler.count >= 2) {
                        long startTime = sampleTimes[startIndex];
                        // With exactly two samples, the velocity is the second delta divided by
                        // the time between the two samples. For example, a delta of 5 over 10 ms
                        // gives 0.5 per ms, which is 500 per second after the scaling below; equal
                        // times give 0.
                        if (sampler.count == 2) {
                            int secondIndex = (startIndex + 1) % 20;
                            long secondTime = sampleTimes[secondIndex];
                            if (startTime == secondTime) {
                                estimate = 0.0f;
                            } else {
                                estimate = samples[secondIndex] / ((float) (secondTime - startTime));
                            }
                        } else {
                            // With three or more samples, estimate works like an energy E. Each
                            // interval's velocity v is compared with the velocity implied by the
                            // current energy, sign times sqrt(2·|E|), and E grows by |v| times the
                            // difference, with the first interval counting half. For interval
                            // velocities 1 and 2 per ms, E becomes 0.5, then the implied velocity
                            // is 1 and E = 0.5 + 2·1 = 2.5, giving sqrt(5) ≈ 2.236 per ms.
                            int step = 0;
                            int intervals = 0;
                            while (step < sampler.count - 1) {
                                int position = step + startIndex;
                                long fromTime = sampleTimes[position % 20];
                                int toIndex = (position + 1) % 20;
                                long toTime = sampleTimes[toIndex];
                                // Intervals with equal timestamps are skipped, which avoids
                                // dividing by zero, and they do not count toward the half weight
                                // of the first interval.
                                if (toTime != fromTime) {
                                    intervals++;
                                    float previousVelocity = (float) Math.sqrt(Math.abs(estimate) * 2.0f);
                                    if (estimate < 0.0f) {
                                        previousVelocity = -previousVelocity;
                                    }
                                    float intervalVelocity = samples[toIndex] / ((float) (toTime - fromTime));
                                    estimate += Math.abs(intervalVelocity) * (intervalVelocity - previousVelocity);
                                    if (intervals == 1) {
                                        estimate *= 0.5f;
                                    }
                                }
                                step++;
                            }
                            // The final energy is turned back into a signed velocity with the same
                            // square-root rule.
                            estimate = (estimate < 0.0f ? -1.0f : 1.0f) * (float) Math.sqrt(Math.abs(estimate) * 2.0f);
                        }
                    }
                }
                // Multiplying the per-millisecond estimate by 1000 gives a per-second value that
                // matches the platform tracker's units; the result is then clamped to plus or
                // minus Float.MAX_VALUE.
                sampler.velocity = 1000.0f * estimate;
                if (sampler.velocity < -Math.abs(Float.MAX_VALUE)) {
                    sampler.velocity = -Math.abs(Float.MAX_VALUE);
                } else if (sampler.velocity > Math.abs(Float.MAX_VALUE)) {
                    sampler.velocity = Math.abs(Float.MAX_VALUE);
                }
            }
            float velocity;
            if (Build.VERSION.SDK_INT >= 34) {
                velocity = ApiLevel34Helper.getVelocity(tracker, axis);
            } else if (axis == 0) {
                velocity = tracker.getXVelocity();
            } else if (axis == 1) {
                velocity = tracker.getYVelocity();
            } else {
                VelocitySampler rotarySampler = (VelocitySampler) WeakKeyCache.weakCache.get(tracker);
                velocity = rotarySampler != null && axis == 26 ? rotarySampler.velocity : 0.0f;
            }
            FlingController flingController = this.listener;
            float scale = velocity * flingController.getScale();
            float signum = Math.signum(scale);
            // A new source, device or axis resets the controller's fling before the new velocity
            // is offered. So does a nonzero velocity whose sign differs from the last applied one.
            if (configChanged) {
                flingController.resetFling();
            } else if (signum != Math.signum(this.lastVelocity) && signum != 0.0f) {
                flingController.resetFling();
            }
            int minVelocity = velocityRangeCache[0];
            // Velocities below the minimum are ignored and leave lastVelocity unchanged.
            if (!(Math.abs(scale) < minVelocity)) {
                int maxVelocity = velocityRangeCache[1];
                // The velocity is clamped to the range from -max to max; for example, with max
                // 8000 a scaled 9500 becomes 8000. lastVelocity records the clamped value only if
                // the controller accepts it, and 0 otherwise.
                float max = Math.max(-maxVelocity, Math.min(scale, maxVelocity));
                this.lastVelocity = flingController.applyVelocity(max) ? max : 0.0f;
            }
        }
    }
}
