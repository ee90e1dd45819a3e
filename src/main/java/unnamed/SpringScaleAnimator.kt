/*
 * A fling handler that settles a scroll by choosing between a decay animation and a bounds-based
 * approach, then reports any velocity left over. performFling hands off to animateValue, which
 * runs animateWithCallback: an ApproachSnapBlock runs in MotionContexts.DEFAULT, and the callback
 * is then reset to 0. The companion runApproach picks the approach by comparing how far a decay
 * would travel with the offset to cover. Equality and hashing use all three constructor values.
 */
package unnamed

import kotlin.math.abs

class SpringScaleAnimator(val sizeSpec: BackendFactoryRegistry, val animationScope: DecaySpec, val boundsProvider: AnimationSpec) : FlingHandler {
    override suspend fun performFling(scope: ScrollFlingScope, velocity: Float): Float {
        return animateValue(scope, velocity, NoOpFloatCallback.INSTANCE)
    }

    suspend fun animateWithCallback(scope: ChartScope, velocity: Float, onUpdate: (Float) -> Unit): AnimationResult {
        val block = ApproachSnapBlock(this, velocity, onUpdate, scope, null)
        val result = runInContext(MotionContexts.DEFAULT, block) as AnimationResult
        // Runs only after the block completes, so listeners end on a value of 0.
        onUpdate(0.0f)
        return result
    }

    suspend fun animateValue(scope: ChartScope, velocity: Float, onUpdate: (Float) -> Unit): Float {
        val scaleAnimation = animateWithCallback(scope, velocity, onUpdate)
        val remainingOffset = scaleAnimation.remainingOffset.toFloat()
        val state = scaleAnimation.currentState
        // Velocity is passed back only while some offset remains; a remainingOffset of 0 returns 0
        // whatever the current velocity is.
        val remainingVelocity = if (remainingOffset != 0.0f) {
            (state.currentVelocity() as Number).toFloat()
        } else {
            0.0f
        }
        return remainingVelocity
    }

    override fun equals(other: Any?): Boolean {
        if (other is SpringScaleAnimator) {
            if (other.boundsProvider == boundsProvider && other.animationScope == animationScope && other.sizeSpec == sizeSpec) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Built from the same three fields that equals compares, so equal animators get the same
        // hash.
        val i = (31 * boundsProvider.hashCode() + animationScope.hashCode()) * 31 + sizeSpec.hashCode()
        return i
    }

    companion object {
        @JvmStatic
        suspend fun runApproach(
            animator: SpringScaleAnimator,
            scope: ChartScope,
            offset: Float,
            velocity: Float,
            listener: OffsetUpdateListener
        ): FloatAnimationState {
            // Zero offset or zero velocity needs no animation, so a state holding the inputs is
            // returned at once.
            if (abs(offset) == 0.0f || abs(velocity) == 0.0f) {
                return AnimationStates.create(offset, velocity, 28)
            }
            val decaySpec = animator.animationScope
            // Distance a decay from rest would cover at this velocity; if it reaches the offset, decay is used
            val decayTarget = VectorDecay(decaySpec.floatDecaySpec).targetValue(FloatVector(0.0f), FloatVector(velocity)) as FloatVector
            // For example, a decay target of -300 with an offset of 200 gives 300 ≥ 200, so decay
            // is used; with an offset of 400, the bounds approach is used.
            val approach = if (abs(decayTarget.value) >= abs(offset)) {
                DecayApproach(decaySpec, 16)
            } else {
                BoundsApproach(animator.boundsProvider, 12)
            }
            return (approach.animate(scope, offset, velocity, listener) as AnimationResult).currentState
        }
    }
}
