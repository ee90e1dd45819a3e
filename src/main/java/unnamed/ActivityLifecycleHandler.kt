/*
 * Routes activity lifecycle events to handlers that keep ActivityTracker current and re-render an
 * in-app dialog when a started activity's orientation differs from the one last recorded for its
 * class. handleLifecycleEvent picks a handler by event type inside runCatching, so any exception,
 * including the IllegalArgumentException thrown for a missing activity name, is logged and not
 * propagated. Each handler first drops events whose status flag is true. Start events fetch or
 * create the shared OrientationManager, whose cache maps activity class names to orientations.
 * Stop clears the tracked reference only when it is the stopped activity, and destroy clears saved
 * state on an executor thread.
 */
package unnamed

import android.app.Activity
import unnamed.LifecycleEventType.ACTIVITY_CREATED
import unnamed.LifecycleEventType.ACTIVITY_DESTROYED
import unnamed.LifecycleEventType.ACTIVITY_RESUMED
import unnamed.LifecycleEventType.ACTIVITY_STARTED
import unnamed.LifecycleEventType.ACTIVITY_STOPPED
import unnamed.LifecycleEventType.APP_BACKGROUND

internal class ActivityLifecycleHandler : LifecycleCallback {

    companion object {

        var initialized: Boolean = false
        val dispatcher = ActivityLock(18)

        /**
         * Reads the "activityInstance" attribute; the cast throws ClassCastException if the value
         * is present but not an Activity, and an absent value yields null after a verbose log.
         */
        private fun EventData.getActivity(): Activity? {
            val activityInstance = attributes["activityInstance"] as Activity?
            if (activityInstance != null) {
                return activityInstance
            }
            Logger.v("Activity reference is null, no need to further processing")
            return null
        }

        private fun trackActivityStart(activity: Activity?) {
            ActivityTracker.track(activity, false)
            // Lazily created shared instance, guarded by a class-level lock.
            val orientationManager = OrientationManager.instance
                ?: synchronized(OrientationManager::class.java) {
                    (OrientationManager.instance ?: OrientationManager(0))
                        .also { OrientationManager.instance = it }
                }
            InternalLogger.log { "trackActivityStart(): Activity started" }
            // The orientation check uses whatever ActivityTracker reports as foreground, not
            // necessarily the activity passed in, and is skipped when there is none.
            ActivityTracker.getForegroundActivity()
                ?.let { activitySync ->
                    InternalLogger.log { "trackActivityStart(): Foreground activity : ${activitySync::class.java.name}" }
                    InternalLogger.log { "checkOrientation(): Checking for orientation on activity : ${activitySync::class.java.name}" }
                    checkOrientation(orientationManager, activitySync)
                }
        }

        /**
         * A missing cache entry becomes -1, which means nothing to compare against, so the first
         * start of an activity class only records its orientation; with cached 1 and current 2 a
         * re-render event is posted.
         */
        private fun checkOrientation(orientationManager: OrientationManager, activity: Activity) {
            val activityName = activity::class.java.name
            val orientationMap = orientationManager.orientationCache.orientations
            val previousOrientation = orientationMap[activityName] ?: -1
            if (previousOrientation != -1 && previousOrientation != activity.resources.configuration.orientation) {
                InternalLogger.log { "checkOrientation(): Orientation changed" }
                SdkLogger.print(LogLevel(5)) { "checkOrientation(): Re-rendering in-app on orientation change" }

                // Re-rendering needs both a current mandator and a display manager registered for
                // its campaignId, and is otherwise skipped silently.
                DialogRegistry.currentMandators?.let {
                    val displayManager = DisplayManagerProvider.getDisplayManager(it.campaignId)
                    if (displayManager != null) {
                        displayManager.dispatcher.post(
                            Event("RE_RENDER_INAPP_ON_ORIENTATION_CHANGE", false) {
                                currentApp(activity, displayManager, it, RESUME_INAPP_ON_SAME_ORIENTATION)
                            }
                        )
                    }
                }
            }
            // The current orientation is stored after the comparison, so the next start of the
            // same class compares against this value; if reading it fails, the shared dialog
            // registry state is reset.
            try {
                val currentActivityName = activity::class.java.name
                val currentOrientation = activity.resources.configuration.orientation
                orientationMap[currentActivityName] = currentOrientation
                SdkLogger.print(LogLevel(5)) {
                    "checkOrientation(): Current orientation of activity $currentActivityName is $currentOrientation"
                }
            } catch (throwable: Throwable) {
                SdkLogger.print(LogLevel(1), throwable) { "checkOrientation(): Unable to check orientation on the activity" }
                DialogRegistry.currentMandators = null
                DialogRegistry.cache.clear()
            }
        }
    }

    /**
     * Every handler runs inside runCatching, so a failure in one event cannot escape to the caller
     * of this callback.
     */
    override fun handleLifecycleEvent(event: LifecycleEvent) {
        val data = event.data
        runCatching {
            InternalLogger.log { "$event" }
            val lifecycleEvent = event.event
            val eventStatus = event.eventStatus
            when (lifecycleEvent) {
                ACTIVITY_CREATED -> onActivityCreated(eventStatus, data)
                ACTIVITY_STARTED -> onActivityStarted(eventStatus, data)
                ACTIVITY_STOPPED -> onActivityStopped(eventStatus, data)
                ACTIVITY_RESUMED -> onActivityResumed(eventStatus, data)
                ACTIVITY_DESTROYED -> onActivityDestroyed(eventStatus, data)
                APP_BACKGROUND -> onAppBackgrounded()
                else ->
                    Unit
            }
        }
            .onFailure {
                SdkLogger.print(LogLevel(1), it) { "Exception In handleLifecycleEvent" }
            }
    }

    /**
     * Moving to background drops all tracked activity state through ActivityTracker.clear().
     */
    private fun onAppBackgrounded() {
        InternalLogger.log { "$APP_BACKGROUND event received" }
        ActivityTracker.clear()
    }

    /**
     * Unlike the start path, resume passes true to ActivityTracker.track and does no orientation
     * check.
     */
    private fun onActivityResumed(eventStatus: Boolean, data: EventData) {
        if (eventStatus) {
            InternalLogger.log(2) { "$ACTIVITY_RESUMED event received with failure status, discarding it" }
            return
        }
        InternalLogger.log { "$ACTIVITY_RESUMED event received" }
        val activity = data.getActivity()
        ActivityTracker.track(activity, true)
    }

    private fun onActivityStarted(eventStatus: Boolean, data: EventData) {
        if (eventStatus) {
            InternalLogger.log(2) { "$ACTIVITY_STARTED event received with failure status, discarding it" }
            return
        }
        InternalLogger.log { "$ACTIVITY_STARTED event received" }
        val activity = data.getActivity()

        trackActivityStart(activity)
    }

    private fun onActivityCreated(eventStatus: Boolean, data: EventData) {
        if (eventStatus) {
            InternalLogger.log(2) { "$ACTIVITY_CREATED event received with failure status, discarding it" }
            return
        }
        InternalLogger.log { "$ACTIVITY_CREATED event received" }

        // This throw is caught by runCatching in handleLifecycleEvent and only logged.
        val activityName = data.getString("activityName")
            ?: throw IllegalArgumentException("Activity name is null, no need to further processing")

        SdkLogger.print(LogLevel(5)) { "$activityName created" }
        ActivityTracker.onActivityCreated(activityName)
    }

    private fun onActivityStopped(eventStatus: Boolean, data: EventData) {
        if (eventStatus) {
            InternalLogger.log(2) { "$ACTIVITY_STOPPED event received with failure status, discarding it" }
            return
        }
        InternalLogger.log { "$ACTIVITY_STOPPED event received" }
        val activity = data.getActivity()

        trackActivityStop(activity)
    }

    private fun trackActivityStop(activity: Activity?) {
        try {
            InternalLogger.log { "trackActivityStop(): $activity" }
            // Clearing only on an identity match means a late stop of an older activity leaves the
            // newer tracked reference in place; a null activity clears only when the reference is
            // already empty or cleared.
            if (ActivityTracker.activityReference?.get() == activity) {
                InternalLogger.log { "trackActivityStop(): Clearing activity reference" }
                ActivityTracker.activityReference = null
            }
        } catch (throwable: Throwable) {
            SdkLogger.print(LogLevel(1), throwable) { "trackActivityStop(): Unable to clear activity reference" }
        }
    }

    private fun onActivityDestroyed(eventStatus: Boolean, data: EventData) {
        if (eventStatus) {
            InternalLogger.log(2) { "$ACTIVITY_DESTROYED event received with failure status, discarding it" }
            return
        }
        InternalLogger.log { "$ACTIVITY_DESTROYED event received" }

        val activityName = data.getString("activityName")
            ?: throw IllegalArgumentException("Activity name is null, no need to further processing")

        SdkLogger.print(LogLevel(5)) { "$activityName destroyed" }
        // clearSavedState runs on the shared executor, not on the thread that delivered the event.
        ExecutorProvider.getExecutor()
            .execute { ActivityTracker.clearSavedState(activityName) }
    }
}
