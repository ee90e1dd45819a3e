package unnamed

/**
 * Data model for a set of animations, which can be animated together or in a sequence.
 *
 * @property animators List of animations in this set
 * @property ordering The ordering to be used for the animation
 *
 * @see [Ordering]
 */
data class AnimatorSet2(val animators: ArrayList<AnimatorNode>, val ordering: Ordering) : AnimatorNode() {
	/**
	 * Duration of the entire animation set
	 */
	override val duration: Int

	init {
		// Together lasts as long as its longest child; an empty set is 0, because maxBy throws on
		// an empty list. Sequentially is the sum of child durations. Example: children of 100 and
		// 250 give 250 together and 350 in sequence.
		duration = when (ordering) {
			Ordering.Together -> if (animators.isNotEmpty())
				animators.maxBy { it.duration }.duration
			else
				0
			Ordering.Sequentially -> animators.sumBy { it.duration }
		}
	}

	/**
	 * Together starts every child at startOffset. Sequentially starts each child where the
	 * previous one ends: with offset 0 and durations 100 and 250, the starts are 0 and 100.
	 * totalDuration is passed down unchanged.
	 */
	override fun applyTo(map: ObjectMap, totalDuration: Int, startOffset: Int) {
		var iter = startOffset
		when (ordering) {
			Ordering.Together -> {
				animators.forEach {
					it.applyTo(map, totalDuration, iter)
				}
			}
			Ordering.Sequentially -> {
				animators.forEach {
					it.applyTo(map, totalDuration, iter)
					iter += it.duration
				}
			}
		}
	}

	override fun toString(): String = "AnimatorSet(animators=$animators, ordering=$ordering)"
}
