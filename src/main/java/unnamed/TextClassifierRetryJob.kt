package unnamed

import android.view.textclassifier.TextClassifier

/**
 * Takes the classifier lock, replaces the [TextClassifier] of the [RenderExtension] if it is
 * missing or destroyed, and then invokes the suspending [action] with it under a timeout.
 */
internal class TextClassifierRetryJob<T>(
    private val renderExtension: RenderExtension,
    private val action: suspend (textClassifier: TextClassifier) -> T
) {
    suspend fun run(): T {
        with(renderExtension) {
            val lock = classifierLock
            lock.lock()
            val classifier = try {
                val current = textClassifier
                if (current != null && !current.isDestroyed) {
                    current
                } else {
                    // Fetch a new TextClassifier within 300 ms
                    val created = TextClassifiers.fromResult(CoroutineTimeouts.runWithin(300L) { createTextClassifier() })
                    textClassifier = created
                    created
                }
            } finally {
                // Released before the action runs, so a slow action never holds other callers on
                // the classifier lock.
                lock.unlock(null)
            }
            // The action has its own 200 ms limit, separate from the 300 ms allowed for creating
            // the classifier.
            return CoroutineTimeouts.runWithin(200L) {
                action(classifier)
            }
        }
    }
}
