/*
 * Runs an UpdateActionCardTask for the repository with each boolean value received, through
 * TrackingUtils.invokeWith with true.
 */
package unnamed

class BooleanSwitchLambda(@JvmField val presenter: ActionCardRepository) : kotlin.jvm.functions.Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        TrackingUtils.invokeWith(UpdateActionCardTask(presenter, value, null), true)
    }
}
