/*
 * Chooses one of two float interpolation rules by mode, and reports the shared default animation
 * spec for any mode.
 */
package unnamed;

public final class EdgeScrollBehavior implements FloatInterpolator {
	public final int mode;

	public EdgeScrollBehavior(int mode) {
		this.mode = mode;
	}

	@Override
	public final float interpolate(float startValue, float change, float deltaValue) {
		switch (this.mode) {
			case 0:
				FloatInterpolator.INSTANCE.getClass();
				// Returns 0 while start plus change stays on the near side of deltaValue for
				// start's sign. Otherwise it returns whichever of start and the overshoot has the
				// smaller magnitude. For example, 5, 10, 12 overshoots by 3, so the result is 3.
				float newOffsetValue = startValue + change;
				return startValue >= 0.0F && newOffsetValue <= deltaValue
						|| startValue < 0.0F && newOffsetValue > deltaValue
						? 0.0F : (Math.abs(startValue) < Math.abs(newOffsetValue - deltaValue) ? startValue : newOffsetValue - deltaValue);
			default:
				// offset equals |change|. For example, start 100, change 20 and delta 50 give
				// bounceOffset 15; 35 is not below 20, so the result is 85.
				float offset = Math.abs(startValue + change - startValue);
				float noBounceOffset = 0.0F * offset;
				float bounceOffset = 0.3F * deltaValue - noBounceOffset;
				return startValue - (offset <= deltaValue && deltaValue - bounceOffset < offset ? deltaValue - offset : bounceOffset);
		}
	}

	@Override
	public final ScrollAnimationSpec getSpec() {
		switch (this.mode) {
			default:
				FloatInterpolator.INSTANCE.getClass();
				return DefaultAnimationSpec.defaultSpec;
		}
	}
}
