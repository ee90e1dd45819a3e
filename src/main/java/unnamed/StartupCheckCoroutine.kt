package unnamed

/**
 * Startup block of [HostActivity]: once the app is ready, the launch intent is handed to the
 * registered handler; the activity is called back on the UI thread when the block ends.
 */
fun startupCheckCoroutine(activity: HostActivity): suspend () -> Unit = {
    try {
        val applicationContext = activity.applicationContext
        // When the flags are not ready, the intent is not handled, but the finish callback still
        // runs.
        if (FeatureFlags.isReady(applicationContext)) {
            val handler = FeatureFlags.registry().get(ComponentKey::class.java) as IntentHandler
            handler.handle(activity, activity.intent)
        }
    } finally {
        // Placed in finally, so the activity is notified even if handling throws or the coroutine
        // is cancelled.
        activity.runOnUiThread { activity.onStartupCheckFinished() }
    }
}
