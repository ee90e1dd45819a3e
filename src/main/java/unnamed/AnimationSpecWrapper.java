/*
 * Vector animation spec with two modes, chosen by which constructor runs. Variant 0 plays a list
 * of (start time, spec) segments back to back. Variant 1 forwards every call to a VectorAnimation
 * built around a spring. In variant 0, value and velocity queries find the active segment with
 * findSegment and ask that segment's spec at a time local to it. Duration adds one segment's start
 * time to that spec's own duration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class AnimationSpecWrapper implements VectorSpec {
    /**
     * Holds an ArrayList of segment pairs in variant 0 and a VectorAnimation in variant 1; every
     * method casts it according to variant.
     */
    public final Object delegate;
    public final int variant;

    /**
     * Spring constructor: builds the spring parameters, including the visibility threshold when
     * one is given, and wraps them in a VectorAnimation.
     */
    public AnimationSpecWrapper(float dampingRatio, float stiffness, ArrayBuilder visibilityThreshold) {
        SpringAnimations springAnimations;
        this.variant = 1;
        int[] variants = AnimationConstants.VARIANTS;
        // A null threshold selects TypedHolder, which receives only the damping ratio and
        // stiffness.
        if (visibilityThreshold != null) {
            springAnimations = new ViewHolderAdapter(dampingRatio, stiffness, visibilityThreshold);
        } else {
            springAnimations = new TypedHolder(dampingRatio, stiffness);
        }
        this.delegate = new VectorAnimation(springAnimations);
    }

    @Override
    public final boolean isFinished() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final ArrayBuilder valueAt(long playTime, ArrayBuilder initialValue, ArrayBuilder targetValue, ArrayBuilder initialVelocity) {
        switch (this.variant) {
            case 0:
                // Example: with segments starting at 0 and 300 and a playTime of 450, the second
                // pair is picked and its spec is asked for time 150.
                Pair segment = findSegment(playTime);
                long startTime = ((Number) segment.a).longValue();
                return ((VectorSpec) segment.b).valueAt(playTime - startTime, initialValue, targetValue, initialVelocity);
            default:
                return ((VectorAnimation) this.delegate).valueAt(playTime, initialValue, targetValue, initialVelocity);
        }
    }

    // Segments are (start time, spec) pairs; returns the last one starting at or before the given time, else the first.
    public Pair findSegment(long time) {
        ArrayList segments = (ArrayList) this.delegate;
        // Starts the iterator past the last element so previous() walks the list from its end
        // toward its start.
        ListIterator iterator = segments.listIterator(segments.size());
        Object segment;
        do {
            if (!iterator.hasPrevious()) {
                segment = null;
                break;
            }
            segment = iterator.previous();
        } while (((Number) ((Pair) segment).a).longValue() > time);
        Pair pair = (Pair) segment;
        if (pair == null) {
            return (Pair) CollectionsKt.z(segments);
        }
        return pair;
    }

    @Override
    public final ArrayBuilder velocityAt(long playTime, ArrayBuilder initialValue, ArrayBuilder targetValue, ArrayBuilder initialVelocity) {
        switch (this.variant) {
            case 0:
                Pair segment = findSegment(playTime);
                long startTime = ((Number) segment.a).longValue();
                return ((VectorSpec) segment.b).velocityAt(playTime - startTime, initialValue, targetValue, initialVelocity);
            default:
                return ((VectorAnimation) this.delegate).velocityAt(playTime, initialValue, targetValue, initialVelocity);
        }
    }

    @Override
    public final ArrayBuilder valueAtStart(ArrayBuilder initialValue, ArrayBuilder targetValue, ArrayBuilder initialVelocity) {
        switch (this.variant) {
            case 0:
                return velocityAt(getDuration(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
            default:
                return ((VectorAnimation) this.delegate).valueAtStart(initialValue, targetValue, initialVelocity);
        }
    }

    @Override
    public final long getDuration(ArrayBuilder initialValue, ArrayBuilder targetValue, ArrayBuilder initialVelocity) {
        long startTime;
        int variant = this.variant;
        Object delegate = this.delegate;
        switch (variant) {
            case 0:
                // Example: if the pair from CollectionsKt.I starts at 300 and its spec lasts 200,
                // the whole duration is 500.
                Pair pair = (Pair) CollectionsKt.I((ArrayList) delegate);
                startTime = ((Number) pair.a).longValue();
                return ((VectorSpec) pair.b).getDuration(initialValue, targetValue, initialVelocity) + startTime;
            default:
                return ((VectorAnimation) delegate).getDuration(initialValue, targetValue, initialVelocity);
        }
    }

    /**
     * Segment constructor: keeps a reference to the given list rather than a copy, so later
     * changes to that list affect every lookup.
     */
    public AnimationSpecWrapper(ArrayList segments) {
        this.variant = 0;
        this.delegate = segments;
    }
}
