/*
 * Builds one path animation from two numeric value sources, pairing the first source's keyframes
 * as x and the second's as y in a SplitPathAnimation. It counts as static only when both sources
 * are, and it offers no keyframe list.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionPathValue implements PathValueSource {
    public final NumberValueSource first;
    public final NumberValueSource second;

    public SplitDimensionPathValue(NumberValueSource animatableFloatValue, NumberValueSource animatableFloatValue2) {
        this.first = animatableFloatValue;
        this.second = animatableFloatValue2;
    }

    @Override
    public final FrameAnimation getKeyframes() {
        FrameAnimation animationX = this.first.getKeyframes();
        FrameAnimation animationY = this.second.getKeyframes();
        // Both sources must yield NumberFrameAnimation instances, or these casts throw
        // ClassCastException.
        return new SplitPathAnimation((NumberFrameAnimation) animationX, (NumberFrameAnimation) animationY);
    }

    @Override
    public final List getKeyframesList() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }

}
