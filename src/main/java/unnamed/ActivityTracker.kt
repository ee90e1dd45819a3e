package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

/**
 * Follows the app's activities for the SDK: which activity is in the foreground, which activity
 * classes have been created, and the lifecycle events handed to the registered callbacks. Also
 * holds the executor of the periodic data sync.
 */
object ActivityTracker {

    /** The activity last started or resumed, until it stops. */
    @JvmStatic
    @Volatile
    var activityReference: WeakReference<Activity>? = null

    /** Whether the referenced activity is resumed (true) or only started. */
    @Volatile
    var isResumed: Boolean = false
        private set

    /** The executor of the periodic data sync, created by its first user. */
    @JvmStatic
    @Volatile
    var executor: ScheduledExecutorService? = null

    private val createdActivities: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** Registers and runs the app's lifecycle events; see [Tracker]. */
    @JvmField
    val tracker = Tracker()

    @JvmStatic
    fun track(activity: Activity?, resumed: Boolean) {
        activityReference = if (activity == null) null else WeakReference(activity)
        isResumed = activity != null && resumed
    }

    @JvmStatic
    fun getForegroundActivity(): Activity? = activityReference?.get()

    @JvmStatic
    fun currentActivity(): Activity? = activityReference?.get()

    /** Forgets the foreground activity, as when the app goes to the background. */
    @JvmStatic
    fun clear() {
        activityReference = null
        isResumed = false
    }

    @JvmStatic
    fun onActivityCreated(activityName: String) {
        createdActivities.add(activityName)
    }

    /** Drops what was kept for an activity class once it is destroyed: its record and last orientation. */
    @JvmStatic
    fun clearSavedState(activityName: String) {
        createdActivities.remove(activityName)
        OrientationManager.instance?.orientationCache?.orientations?.remove(activityName)
    }

    /** Adds the in-app activity handler to the lifecycle callbacks, once. */
    @JvmStatic
    fun start() {
        synchronized(this) {
            if (!ActivityLifecycleHandler.initialized) {
                ActivityLifecycleHandler.initialized = true
                CallbackDispatcher.addObserver(ActivityLifecycleHandler())
            }
        }
    }

    /** Sends the pending data of one SDK instance now, for [reason]. */
    @JvmStatic
    fun scheduleSync(context: Context, instance: AdRequest, reason: BackgroundReason, showPermissionPrompt: Boolean): Boolean {
        return InteractionSyncManager(instance).syncOnTrigger(reason, context, showPermissionPrompt)
    }

    class Tracker {
        @Volatile
        private var registered = false

        /** Turns the application's activity callbacks into lifecycle events for the callbacks. */
        fun register(context: Context) {
            val application = context.applicationContext as? Application ?: return
            synchronized(this) {
                if (registered) return
                registered = true
            }
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                private fun send(type: AppLifecycleEvent, activity: Activity) {
                    val data = EventData()
                    data.attributes["activityInstance"] = activity
                    data.attributes["activityName"] = activity.javaClass.name
                    CallbackDispatcher.dispatch(AppLifecycleEvent2(type, false, data))
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = send(AppLifecycleEvent.ACTIVITY_CREATED, activity)
                override fun onActivityStarted(activity: Activity) = send(AppLifecycleEvent.ACTIVITY_STARTED, activity)
                override fun onActivityResumed(activity: Activity) = send(AppLifecycleEvent.ACTIVITY_RESUMED, activity)
                override fun onActivityPaused(activity: Activity) = send(AppLifecycleEvent.ACTIVITY_PAUSED, activity)
                override fun onActivityStopped(activity: Activity) = send(AppLifecycleEvent.ACTIVITY_STOPPED, activity)
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) = send(AppLifecycleEvent.ACTIVITY_DESTROYED, activity)
            })
        }

        /** Schedules the data sync of [syncType] (the background or fallback sync). */
        fun sync(context: Context, syncType: String) {
            SdkInitialiser(this).scheduleSync(context, syncType)
        }
    }
}
