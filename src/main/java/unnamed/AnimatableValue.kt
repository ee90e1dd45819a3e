/*
 * Holds a value of type T along with its conversion to the vector type V. The current value is
 * read from state.b, and the constructor picks lower and upper bounds from iz2 according to the
 * runtime type of state.c. snapTo and animateTo each pass the shared mutex field and a block built
 * from this object to z48.a. animateTo also passes state.d, which reset sets to Long.MIN_VALUE.
 */
package unnamed

class AnimatableValue<T, V : pv>(
    initialValue: T,
    val typeConverter: dic<T, V>,
    val initialVelocity: T? = null
) {
    val state: hv<T, V> = hv(typeConverter, initialValue, null, 60)

    val isRunning = def.f(false)

    val valueState = def.f(initialValue)

    val mutex = z48()
    val lowerBound: pv

    val upperBound: pv

    val currentLowerBound: pv
    val currentUpperBound: pv
    fun getCurrentValue(): T {
        return state.b.value
    }

    /**
     * Each branch assigns all four bound fields, which Kotlin requires so every val is set exactly
     * once on every path; the current bounds start equal to the outer bounds.
     */
    init {
        rfb(initialVelocity)

        val animation = state.c
        if (animation is lv) {
            lowerBound = iz2.e
            upperBound = iz2.a
            currentLowerBound = lowerBound
            currentUpperBound = upperBound
        } else if (animation is mv) {
            lowerBound = iz2.f
            upperBound = iz2.b
            currentLowerBound = lowerBound
            currentUpperBound = upperBound
        } else if (animation is nv) {
            lowerBound = iz2.g
            upperBound = iz2.c
            currentLowerBound = lowerBound
            currentUpperBound = upperBound
        } else {
            lowerBound = iz2.h
            upperBound = iz2.d
            currentLowerBound = lowerBound
            currentUpperBound = upperBound
        }
    }

    suspend fun snapTo(targetValue: T) {
        z48.a(mutex, ft(this, targetValue, null, 0))
    }

    /**
     * Setting state.d to Long.MIN_VALUE changes the value the next animateTo passes on to et.
     */
    fun reset() {
        state.c.d()
        state.d = Long.MIN_VALUE
        isRunning.value = false
    }

    suspend fun animateTo(
        targetValue: T, animationSpec: gv<T>, sequentialAnimations: ((T) -> Unit)? = null
    ): Any? {
        // state.c is converted to T here and back to V for awb, so awb receives a vector built
        // through the converter rather than state.c itself.
        val clampingVelocity = typeConverter.b.invoke(state.c)
        val startValue = getCurrentValue()
        val internalAnimationSpec = awb(
            animationSpec,
            typeConverter,
            startValue,
            targetValue,
            typeConverter.a.invoke(clampingVelocity)
        )

        return z48.a(mutex, et(this, clampingVelocity, internalAnimationSpec, state.d, sequentialAnimations, null))
    }

    fun coerceInBounds(velocity: T): T {
        val currentLowerBound = this.currentLowerBound
        val currentUpperBound = this.currentUpperBound
        // When the current bounds equal the outer bounds, the value comes back untouched and both
        // conversions are skipped.
        if (currentLowerBound == this.lowerBound && currentUpperBound == this.upperBound) return velocity

        val newVelocity = typeConverter.a.invoke(velocity)
        var updated: Boolean = false
        // Example: a component of 5 against bounds 0 and 3 is out of range, so it is replaced with
        // ey9.b(5, 0, 3) and updated is set; a component of 2 stays as it is.
        for (i in 0..<newVelocity.b()) {
            if (newVelocity.a(i) < currentLowerBound.a(i) || newVelocity.a(i) > currentUpperBound.a(i)) {
                updated = true
                newVelocity.e(
                    ey9.b(
                        newVelocity.a(i),
                        currentLowerBound.a(i),
                        currentUpperBound.a(i)
                    ), i
                )
            }
        }
        return if (updated) typeConverter.b.invoke(newVelocity) else velocity
    }
}
