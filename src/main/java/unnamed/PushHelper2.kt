/*
 * Helpers for the push and storage layer. Companion functions build a file-backed store, forward
 * autofill values to ViewStructure, trim autofill text, resolve an SDK instance from a bundle's
 * app id, and prepare a file's parent directory. Instance methods create the default notification
 * channel, route an incoming push either to a direct handler or to the task queue, and track
 * permission-request attempts. The push paths share DialogRegistry: a push resolves one instance
 * by app id, while permission tracking walks all registered instances.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlin.jvm.functions.Function0

class PushHelper2 {
    companion object {

        @JvmStatic
        var instance: PushHelper2? = null

        /**
         * Builds a RetryPolicy over SerializedFileStorage with one InitializerLambda over an empty
         * migration list. The storage coordinator depends on whether the native shared-counter
         * library loads.
         */
        @JvmStatic
        fun createSharedStore(serializer: FileSerializer<AutofillResponse>, scope: TaggedDelegate, coroutineScope: CoroutineScope2, file: Function0<Counters0>): RetryPolicy<AutofillResponse> {
            val migrations = emptyList<Any>()
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                // Without the native shared counter only single-process storage is possible
                return RetryPolicy(
                    SerializedFileStorage(serializer, CoordinatorProducers.SINGLE_PROCESS, file),
                    listOf(InitializerLambda(migrations, null, 22)),
                    scope,
                    coroutineScope
                )
            } catch (e: SecurityException) {
                // A SecurityException during loading leads to the same single-process store as a
                // missing library.
                return RetryPolicy(
                    SerializedFileStorage(serializer, CoordinatorProducers.SINGLE_PROCESS, file),
                    listOf(InitializerLambda(migrations, null, 22)),
                    scope,
                    coroutineScope
                )
            }
            // The library loaded, so coordination goes through a ScopeLambda bound to the given
            // coroutine scope.
            return RetryPolicy(
                SerializedFileStorage(serializer, ScopeLambda(coroutineScope, 16), file),
                listOf(InitializerLambda(migrations, null, 22)),
                scope,
                coroutineScope
            )
        }

        /**
         * This helper and the four after it pass their argument unchanged to the matching
         * ViewStructure setter.
         */
        @JvmStatic
        fun setAutofillValue(structure: ViewStructure, value: AutofillValue) {
            structure.setAutofillValue(value)
        }

        @JvmStatic
        fun setDataIsSensitive(structure: ViewStructure, sensitive: Boolean) {
            structure.setDataIsSensitive(sensitive)
        }

        @JvmStatic
        fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
            structure.setAutofillId(parent, virtualId)
        }

        @JvmStatic
        fun setAutofillType(structure: ViewStructure, type: Int) {
            structure.setAutofillType(type)
        }

        @JvmStatic
        fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
            structure.setAutofillHints(hints)
        }

        @JvmStatic
        fun setPasswordInputType(structure: ViewStructure) {
            // Combining the text class with the password variation marks the field as password
            // text.
            structure.setInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            )
        }

        // Autofill text is capped at 5000 chars without splitting a surrogate pair
        @JvmStatic
        fun toAutofillTextValue(value: String): AutofillValue {
            // A 6000-char string with a surrogate pair at indices 4999 and 5000 is cut to 4999
            // chars, so the pair is dropped whole. Any other string of 5000 or more chars is cut
            // to exactly 5000, and shorter strings pass unchanged.
            val valueToSet = if (value.length > 5000 && Character.isHighSurrogate(value[4999]) &&
                    Character.isLowSurrogate(value[5000])) {
                value.substring(0, 4999)
            } else if (value.length >= 5000) {
                value.substring(0, 5000)
            } else {
                value
            }
            return AutofillValue.forText(valueToSet)
        }

        @JvmStatic
        fun toAutofillToggleValue(value: Boolean): AutofillValue {
            return AutofillValue.forToggle(value)
        }

        @JvmStatic
        fun getInstanceFromBundle(extras: Bundle): AdRequest? {
            // A missing moe_app_id extra leaves appId null, and the method then returns null.
            var appId = extras.getString("moe_app_id", null)
            // Debug builds carry the app id with a "_DEBUG" suffix
            if (appId != null && appId.endsWith("_DEBUG")) {
                // The cut is made at the first "_DEBUG", so "ABC_DEBUG" becomes "ABC" and
                // "A_DEBUG_DEBUG" becomes "A".
                appId = appId.substring(0, appId.indexOf("_DEBUG"))
            }
            if (appId == null) {
                return null
            }
            return DialogRegistry.getInstance(appId)
        }

        @JvmStatic
        fun ensureParentDirectory(file: File) {
            // Nothing happens when the file has no parent. A parent that exists as a plain file is
            // deleted only when it is named firebaseSessions. If that delete fails, the error goes
            // to FileErrors.fail and nothing is created.
            file.parentFile?.let {
                if (it.exists() && !it.isDirectory) {
                    if (it.name == "firebaseSessions") {
                        if (!it.delete()) {
                            FileErrors.fail(it, "Failed to delete conflicting file: ")
                            return
                        }
                    }
                }
                // Reached when the parent is missing or is still a plain file, because a plain
                // file with any other name is not deleted.
                if (!it.isDirectory) {
                    when {
                        // API 26 and above use Files.createDirectories and wrap any failure in an
                        // IOException naming the directory.
                        Build.VERSION.SDK_INT >= 26 -> {
                            try {
                                Files.createDirectories(it.toPath())
                            } catch (e: Exception) {
                                throw IOException("Failed to create directory: $it", e)
                            }
                        }
                        else -> {
                            // mkdirs returns false when the directory already exists, so an error
                            // is reported only if the path is still not a directory.
                            if (!it.mkdirs() && !it.isDirectory) {
                                FileErrors.fail(it, "Failed to create directory: ")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs on entry. The moe_default_channel channel, named General, with default importance and
     * vibration, is created only on API 26+ and only when PushUtils reports it absent. Any
     * Throwable is logged, not rethrown.
     */
    fun createDefaultChannel(fragmentContext: Context) {
        try {
            BackgroundStyler.logToListeners(LogLevelCodes.levelFor(5), null, ErrorFormatter(11), LogMessageProvider3(this, 15))
            if (Build.VERSION.SDK_INT < 26 || PushUtils.hasNotificationChannel(
                    fragmentContext,
                    "moe_default_channel"
                )
            ) {
                return
            }
            val notificationManager = fragmentContext.getSystemService("notification") as NotificationManager
            val notificationChannel = NotificationChannel("moe_default_channel",
                "General",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        } catch (id: Throwable) {
            BackgroundStyler.logToListeners(LogLevelCodes.levelFor(1),
                id,
                ErrorFormatter(11),
                LogMessageProvider3(this, 15))
        }
    }

    fun handlePushNotification(baseContext: Context, remoteMessage: Bundle): MoERequestFailure? {
        // The bundle is preprocessed and normalized before it is logged and before the app id is
        // read from it.
        PushPreprocessor.preprocess(baseContext, remoteMessage)
        ObjectsHelper.normalize(remoteMessage)
        AndroidUtils2.logBundle("PushBase_10.0.0_PushHelper", remoteMessage)
        val mgoResponse = getInstanceFromBundle(remoteMessage)
        // With no instance for the app id, the method records the app identifier, logs, reports an
        // IllegalStateException to CrashReporter and returns a FAILURE result. Every successful
        // path returns null.
        if (mgoResponse == null) {
            DebugFlags.appIdentifier = AndroidUtils2.getAppIdentifier(baseContext)
            BackgroundStyler.logToListeners(LogLevelCodes.levelFor(1), null, ErrorFormatter(11), LogMessageProvider3(this, 11))
            CrashReporter.report(IllegalStateException("Push notification received but MoEngage SDK is not initialised"))
            return MoERequestFailure(ResultState.FAILURE, "MoEngage SDK is not initialised, or initialised for a different environment", null)
        }
        // Off the main thread the payload may be handled directly on the current thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The push is handled directly only if background processing is enabled for the
            // instance. Otherwise, and always on the main thread, it falls through to the queue.
            if (PushHelper.getSettings(mgoResponse).pushConfig.isBackgroundProcessingEnabled) {
                CacheRegistry.getHandler(mgoResponse).handlePush(baseContext, remoteMessage)
                return null
            }
        }
        // Queued on the instance's task handler as PUSH_BASE_PUSH_WORKER_TASK, running a
        // PushProcessingJob with the same context and bundle.
        mgoResponse.taskHandler.execute(RenderEvent("PUSH_BASE_PUSH_WORKER_TASK", false, PushProcessingJob(mgoResponse, baseContext, remoteMessage)))
        return null
    }

    /**
     * For each registered instance, reads the stored notification_permission_request_count (0 if
     * unset) and builds attributes for os_version, action_type and request_count. A Throwable from
     * any instance stops the loop and is logged.
     */
    fun trackPermissionRequest(context: Context?, action: String?) {
        try {
            BackgroundStyler.logToListeners(LogLevelCodes.levelFor(5), null, ErrorFormatter(11), LogMessageProvider3(this, 12))
            val instances = DialogRegistry.instances.values
            for (mgoResponse in instances) {
                val cacheRepository = CacheRegistry.getCache(context, mgoResponse).repository
                AbstractAndroidBackend.log((cacheRepository.sdkInstance as AdRequest).logger,
                    0,
                    null,
                    null,
                    LogMessageSupplier3(cacheRepository, 27),
                    7)
                val requestCount = (cacheRepository.storage as Database2).preferences.getInt("notification_permission_request_count",
                    0
                )
                val requestAttemptAttributes = Request3Metrics()
                // addAttribute takes the value first and then the attribute name.
                requestAttemptAttributes.addAttribute(Build.VERSION.RELEASE, "os_version")
                requestAttemptAttributes.addAttribute(action, "action_type")
                requestAttemptAttributes.addAttribute(requestCount, "request_count")
                val analyticsRepository = PushHelper.getAnalytics(mgoResponse).repository
                val analyticsInstance = analyticsRepository.sdkInstance as AdRequest
                // Only events allowed by the remote config are tracked
                if (!analyticsInstance.remoteConfig.trackingConfig.allowedEvents.contains("MOE_NOTIFICATION_PERMISSION_REQUEST_ATTEMPTED")) {
                    AbstractAndroidBackend.log(analyticsInstance.logger,
                        0,
                        null,
                        null,
                        FeeDetailsClickListener("MOE_NOTIFICATION_PERMISSION_REQUEST_ATTEMPTED", 5, analyticsRepository),
                        7)
                    // An instance whose remote config does not allow the event is logged and
                    // skipped, and later instances are still processed.
                    continue
                }
                // The event is tracked through ViewHandlerFactory with the context only, so the
                // per-instance checks above decide only whether this call runs.
                ViewHandlerFactory.trackEvent(context, "MOE_NOTIFICATION_PERMISSION_REQUEST_ATTEMPTED", requestAttemptAttributes)
            }
        } catch (id: Throwable) {
            BackgroundStyler.logToListeners(LogLevelCodes.levelFor(1),
                id,
                ErrorFormatter(11),
                LogMessageProvider3(this, 13))
        }
    }
}
