/*
 * Tracks a progress value over a list of keyframes and produces the animated value for it, leaving
 * the per-type interpolation to subclasses. setProgress clamps the new progress to bounds read
 * lazily from the keyframe sequence and notifies listeners. getValue finds the current keyframe,
 * turns progress into a fraction of that keyframe's span, eases the fraction through the
 * keyframe's interpolators and caches the result. Subclasses implement getValueInternal and, for
 * keyframes with separate x and y interpolators, getValueInternalSplit.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation {

    public KeyList valueCallback;
    public final FloatSequence floatSequence;
    public final ArrayList listeners = new ArrayList(1);
    public boolean isDiscrete = false;
    public float progress = 0.0f;
    public Object cachedValue = null;
    /**
     * A value of -1 marks each bound as not yet read; the bound is filled from floatSequence on
     * first use and then kept.
     */
    public float startDelayProgress = -1.0f;
    public float endProgress = -1.0f;

    public KeyframeAnimation(List keyframes) {
        FloatSequence proxy;
        // The sequence type depends on the keyframe count: none, exactly one, or several.
        if (keyframes.isEmpty()) {
            proxy = new ApkLibraryFinder(11);
        } else {
            proxy = keyframes.size() == 1
                    ? new DimensionValue(keyframes)
                    : new MultiKeyframeSequence(keyframes);
        }
        floatSequence = proxy;
    }

    public final void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public final KeyframeEntry getCurrentKeyframe() {

        KeyframeEntry iterator = this.floatSequence.getIterator();
        SectionTracer.endSection();
        return iterator;
    }

    public float getEndProgress() {
        // The upper clamp bound comes from floatSequence.getMin on the first call and is reused
        // afterward.
        if (this.endProgress == -1.0f) {
            this.endProgress = this.floatSequence.getMin();
        }
        return this.endProgress;
    }

    public final float getInterpolatedCurrentKeyframeProgress() {
        KeyframeEntry currentKeyframe = getCurrentKeyframe();
        // When there is no keyframe, or the keyframe is static, the result is 0 and no
        // interpolator is called.
        if (currentKeyframe == null || currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return currentKeyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public final float getLinearCurrentKeyframeProgress() {
        if (this.isDiscrete) {
            return 0.0f;
        }
        KeyframeEntry currentKeyframe = getCurrentKeyframe();
        // Maps progress to a fraction of the current keyframe's span: for a keyframe from 0.2 to
        // 0.6 at progress 0.5, the fraction is (0.5 - 0.2) / (0.6 - 0.2) = 0.75.
        return currentKeyframe.isStatic() ? 0.0f : (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public Object getValue() {
        float linearCurrentKeyframeProgress = getLinearCurrentKeyframeProgress();
        // Without a value callback, the cached value is reused whenever
        // floatSequence.containsValue accepts the current fraction. A value callback, once set,
        // always forces recomputation.
        if (this.valueCallback == null && this.floatSequence.containsValue(linearCurrentKeyframeProgress)) {
            return this.cachedValue;
        }
        KeyframeEntry currentKeyframe = getCurrentKeyframe();
        TimeInterpolator xInterpolator = currentKeyframe.xInterpolator;
        TimeInterpolator yInterpolator = currentKeyframe.yInterpolator;
        // When both axis interpolators are present, x and y are eased separately from the linear
        // fraction. Otherwise the result of the single interpolator is used.
        if (xInterpolator != null && yInterpolator != null) {
            this.cachedValue = getValueInternalSplit(currentKeyframe, linearCurrentKeyframeProgress, xInterpolator.getInterpolation(linearCurrentKeyframeProgress), yInterpolator.getInterpolation(linearCurrentKeyframeProgress));
        } else {
            this.cachedValue = getValueInternal(currentKeyframe, getInterpolatedCurrentKeyframeProgress());
        }
        return this.cachedValue;
    }

    public abstract Object getValueInternal(KeyframeEntry keyframe, float keyframeProgress);

    public Object getValueInternalSplit(KeyframeEntry keyframe, float linearKeyframeProgress, float itpX, float itpY) {
        // getValue calls this whenever a keyframe has both axis interpolators, so any subclass
        // that can meet such keyframes must override it.
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    public void setProgress(float progress) {
        FloatSequence floatSequence = this.floatSequence;
        // An empty sequence ignores all progress changes.
        if (floatSequence.isEmpty()) {
            return;
        }

        // The lower bound comes from floatSequence.getMax. Progress below it is raised to it, and
        // progress above getEndProgress is lowered to that value.
        if (this.startDelayProgress == -1.0f) {
            this.startDelayProgress = floatSequence.getMax();
        }
        if (progress < this.startDelayProgress) {
            if (this.startDelayProgress == -1.0f) {
                this.startDelayProgress = floatSequence.getMax();
            }
            progress = this.startDelayProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // If the clamped progress is unchanged, the method stops here, so listeners are not
        // notified twice for the same value.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // Listeners run only when floatSequence.isBelow accepts the new progress.
        if (floatSequence.isBelow(progress)) {
            notifyListeners();
        }
    }

    public final void setValueCallback(KeyList lottieValueCallback) {
        KeyList keyList = this.valueCallback;
        if (keyList != null) {
            keyList.getClass();
        }
        this.valueCallback = lottieValueCallback;
    }
}
