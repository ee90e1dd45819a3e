package unnamed

/**
 * What a feedback step view reports to: [owner] is the flow that shows the steps; a back click
 * on the step [step] goes to the screen shown before it.
 */
class FeedbackStepListener(@JvmField val owner: FeedbackCollectionCoordinator, @JvmField val step: BaseFeedbackStep) {

    fun onBackClick() {
        owner.handle(step)
    }
}
