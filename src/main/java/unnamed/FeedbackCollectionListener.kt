package unnamed

/** How a feedback form run ends: completed with the collected answers, or cancelled. */
interface FeedbackCollectionListener {
    fun feedbackCollectionCoordinatorDidComplete(coordinator: FeedbackCollectionCoordinator, keyProperties: Map<String, Any>)

    fun feedbackCollectionCoordinatorDidCancel()
}
