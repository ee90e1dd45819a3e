/*
 * Builds in-app campaign views, attaches them to the current activity, later removes them, and
 * tracks timed auto-dismissals for them. renderInApp is the entry point. It builds the view
 * through buildInAppView and createViewForType, and takes visible campaigns that match the event
 * off screen through showCampaign. It then runs conflict, visibility, size and eligibility checks
 * and hands the view to showInApp, which adds it to the activity's decor view and calls
 * scheduleAutoDismiss. Pending dismiss runnables live in activeCampaigns, keyed by activity class
 * name, and are posted to the TaskRunner handler; the cancel methods remove them from both the
 * handler and the map. Failures found before the activity lookup release the processing campaign,
 * call CampaignStateHelper.onRenderFailed and send a failure result to the sink when one is given.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import java.util.Collections

internal class InAppViewManager(
    private val sdkInstance: AdRequest
) {
    /**
     * Maps an activity class name to the auto-dismiss entries scheduled while that activity showed
     * an in-app. Each entry pairs a campaign id with the exact Runnable posted to the handler,
     * because Handler.removeCallbacks needs that same instance to cancel it. Single calls on the
     * map are synchronized, but iterating its views still needs a lock on the map, which
     * cancelAllDismissals takes.
     */
    private val activeCampaigns = Collections.synchronizedMap(
        mutableMapOf<String, MutableSet<AutoDismissCache>>()
    )

    /**
     * Resolved once per SDK instance; renderInApp uses it to release the processing campaign on
     * failure, and persistShownCampaign uses it to store campaign state.
     */
    private val inAppRepository = InAppInstanceProvider.getRepository(sdkInstance)

    /**
     * Runs the full render pipeline for one campaign triggered by an event. Only the path that
     * reaches showInApp returns without the shared cleanup at the end. The early returns for a
     * null view or a missing activity report their own failure instead.
     */
    fun renderInApp(context: Context, event: IncomingEvent, payload: InAppPayload, triggerType: TriggerType, sink: EventSink?) {
        val attributes = event.meta
        sdkInstance.logger.log {
            "InAppViewManager renderInApp(): ${payload.campaignId}"
        }
        val view = buildInAppView(payload, SessionUtils.getResourceProvider(context), sink)
        // A null view means buildInAppView already logged the error and may already have told the
        // sink; here the campaign is released from processing and marked as failed.
        if (view == null) {
            sdkInstance.logger.log {
                "InAppViewManager renderInApp(): view null for $event"
            }
            inAppRepository.removeProcessingCampaign(attributes.campaignId)
            CampaignStateHelper.onRenderFailed(payload, sdkInstance)
            if (sink != null) {
                sink.listener.onResult(InAppFailure(RenderFailureReason, "Failed to build in-app view", null))
            }
            return
        }
        // The cache and visible-campaign lookups below go through the repository's SDK instance.
        val repositorySdkInstance = inAppRepository.sdkInstance
        val templateType = attributes.templateType
        val campaignId = attributes.campaignId

        // Visible campaigns that no longer match this event are removed
        val campaignsToRemove: List<AdPayload> = try {
            // Nothing is removed unless the campaign being rendered is found in the cache.
            // Otherwise each visible campaign is described by id, template type and position, with
            // the stored campaign's template type winning over the visible entry's, and
            // getMatchingCampaignIds picks the ids that match this event.
            if (InAppRepository.findCampaign(InAppInstanceProvider.getCache(repositorySdkInstance), campaignId) == null) {
                emptyList()
            } else {
                val visibleCampaigns = InAppCacheHelper.getVisibleCampaigns(repositorySdkInstance)
                if (visibleCampaigns.isEmpty()) {
                    emptyList()
                } else {
                    val storage = InAppInstanceProvider.getStorage(context, repositorySdkInstance)
                    val list = visibleCampaigns.map { (key, value) ->
                        val storedCampaign = storage.getCampaign(key)
                        ActivePushToInApp(
                            key,
                            storedCampaign?.meta?.templateType ?: value.templateType,
                            storedCampaign?.meta?.position,
                            null
                        )
                    }
                    val windowMatchedCampaigns = InAppRepository.getMatchingCampaignIds(event, list)

                    if (windowMatchedCampaigns.isEmpty()) {
                        emptyList()
                    } else {
                        repositorySdkInstance.logger.log {
                            "InAppViewManager renderInApp(): matching campaigns for $event: $windowMatchedCampaigns"
                        }
                        // Keeps the visible payloads whose ids matched; for example, with visible
                        // campaigns A and B and matched ids {B}, only B's payload is returned and
                        // then taken off screen.
                        visibleCampaigns.filter {
                            windowMatchedCampaigns.contains(it.key)
                        }.values.toList()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure while searching is logged and treated as nothing to remove, so it never
            // stops the render.
            repositorySdkInstance.logger.log(1, e) {
                "InAppViewManager renderInApp(): failed to find campaigns to remove"
            }
            emptyList()
        }

        // Each matched campaign goes through showCampaign with a null view. That call finds the
        // view by its viewId in the current activity window, detaches it, persists its state and
        // cancels its timer.
        for (campaign in campaignsToRemove) {
            showCampaign(context, campaign, null)
        }

        val deliveryLogger = InAppInstanceProvider.getDeliveryLogger(sdkInstance)
        // Reading the pending push-to-in-app value may throw; a throw is treated as nothing
        // pending.
        val pushToInApp = try {
            InAppInstanceProvider.getCache(repositorySdkInstance).pendingPushToInApp.get()
        } catch (e: Throwable) {
            null
        }?.takeIf {
            // A pending entry only counts as a conflict when both its ids are non-blank, it
            // belongs to a different campaign, and it matches this campaign's position and
            // template type; an entry for the same campaign id never blocks it.
            !it.campaignId.isBlank() && !it.templateType.isBlank() && it.campaignId != campaignId &&
                it.matches(attributes.position, templateType)
        }

        // On a conflict the attempt is logged only when a campaign context exists; the method then
        // falls through to the shared failure cleanup without showing anything.
        if (pushToInApp != null) {
            sdkInstance.logger.log {
                "InAppViewManager renderInApp(): push to in-app campaign active: ${pushToInApp.campaignId}"
            }
            val loggerSdkInstance = deliveryLogger.sdkInstance
            try {
                loggerSdkInstance.logger.log {
                    "InAppViewManager renderInApp(): logging push to in-app conflict for $event"
                }
                val campaignContext = attributes.campaignContext
                if (campaignContext != null) {
                    deliveryLogger.logCampaignAttempt(
                        campaignContext,
                        "IMP_P2I_ACTV",
                        campaignIds = setOf(pushToInApp.campaignId)
                    )
                }
            } catch (e: Throwable) {
                loggerSdkInstance.logger.log(1, e) {
                    "InAppViewManager renderInApp(): failed to log push to in-app conflict"
                }
            }
        } else if (templateType != "NON_INTRUSIVE" && InAppModuleState.isInAppVisible) {
            // Reached only when there is no conflict. Non-intrusive templates skip this check and
            // can appear alongside another visible in-app, while any other template fails if
            // InAppModuleState reports one already visible.
            sdkInstance.logger.log(3) {
                "InAppViewManager renderInApp(): another campaign is visible, cannot show ${payload.campaignId}"
            }
            deliveryLogger.logFailure(payload, "IMP_ANTR_CMP_VISB")
        } else {
            // A check below that clears isAllStepsOk or fails evaluation lets control fall out of
            // the branches into the shared failure cleanup.
            var isAllStepsOk = true

            // Only on Android TV is the measured view height compared with the screen height; for
            // example, a 1200-pixel view on a 1080-pixel screen fails with a height code, while
            // equal heights pass.
            if (AndroidUtils2.isAndroidTv(context)) {
                val screenHeight = SessionUtils.getScreenDimension(context).height
                val inAppHeight = SessionUtils.getViewDimension(view).height
                if (screenHeight < inAppHeight) {
                    sdkInstance.logger.log(3) {
                        "InAppViewManager renderInApp(): in-app height exceeds device height"
                    }
                    deliveryLogger.logFailure(payload, "IMP_HGT_EXD_DEVC")
                    isAllStepsOk = false
                }
            }

            if (isAllStepsOk) {
                sdkInstance.logger.log(3) {
                    "InAppViewManager renderInApp(): checking evaluation for ${payload.campaignId}"
                }
                // SessionUtils.canShowInApp makes the final eligibility decision from the event,
                // payload and trigger type; a false result goes to the shared cleanup.
                if (SessionUtils.canShowInApp(context, sdkInstance, event, payload, triggerType)) {
                    sdkInstance.logger.log(3) {
                        "InAppViewManager renderInApp(): evaluation passed for ${payload.campaignId}"
                    }
                    sdkInstance.logger.log {
                        "InAppViewManager renderInApp(): attaching ${payload.campaignId}"
                    }
                    // With no current activity there is nothing to attach to, so a failure code is
                    // logged, the sink is told, and the method returns before the shared cleanup.
                    val activity = InAppModuleState.getActivity()
                    if (activity == null) {
                        InAppInstanceProvider.getDeliveryLogger(sdkInstance).logFailure(payload, "IMP_SCR_REF_NULL")
                        if (sink != null) {
                            sink.listener.onResult(
                                InAppFailure(ActivityFailureReason, "No active activity found to attach in-app", null)
                            )
                        }
                        return
                    }
                    var displayActivity: Activity = activity
                    // On Android TV the in-app is shown on a dedicated activity
                    if (sdkInstance.config.inAppConfig.launchActivityOnTv && AndroidUtils2.isAndroidTv(activity)) {
                        // The switch needs both the config flag and a TV device; otherwise the
                        // view goes straight onto the current activity.
                        sdkInstance.logger.log {
                            "InAppViewManager renderInApp(): launching in-app activity"
                        }
                        // startActivity is posted to the main thread while this thread keeps
                        // running and polls below.
                        AndroidUtils2.runOnMainThread {
                            activity.startActivity(
                                Intent().setClassName(activity, "com.moengage.inapp.internal.activity.MoEInAppActivity")
                            )
                        }
                        // Wait until the in-app activity is in the foreground, checking every 10 ms
                        do {
                            // This blocks the calling thread until InAppModuleState reports that
                            // class as the current activity.
                            Thread.sleep(10L)
                        } while (InAppModuleState.getCurrentActivityClassName() !=
                            "com.moengage.inapp.internal.activity.MoEInAppActivity"
                        )
                        // The activity is fetched again after the switch, so the view is attached
                        // to the launched activity rather than the one that started it.
                        val inAppActivity = InAppModuleState.getActivity()
                        if (inAppActivity == null) {
                            sdkInstance.logger.log(1) {
                                "InAppViewManager renderInApp(): activity not found after launch for ${payload.campaignId}"
                            }
                            InAppInstanceProvider.getDeliveryLogger(sdkInstance).logFailure(payload, "IMP_SCR_REF_NULL")
                            if (sink != null) {
                                sink.listener.onResult(
                                    InAppFailure(ActivityFailureReason, "MoEngage activity not found after launch", null)
                                )
                            }
                            return
                        }
                        displayActivity = inAppActivity
                    }
                    // Success path: the view is attached and the method returns, skipping the
                    // cleanup below.
                    showInApp(displayActivity, view, payload, false, sink)
                    return
                }
            }
        }

        // Shared failure cleanup for the conflict, another-visible, TV height and evaluation
        // cases: the campaign is released from processing and marked failed, and the sink gets a
        // render failure result.
        inAppRepository.removeProcessingCampaign(campaignId)
        CampaignStateHelper.onRenderFailed(payload, sdkInstance)
        if (sink != null) {
            sink.listener.onResult(
                InAppFailure(RenderFailureReason, "one or more evaluation failed for campaign during render", null)
            )
        }
    }

    /**
     * Builds the view on the application context of the activity that InAppModuleState requires.
     * Any error is logged and tracked. An ActivityNotFoundException becomes an activity failure
     * result on the sink, and any other error goes to sink.onError. Either way null is returned,
     * which renderInApp treats as a render failure.
     */
    fun buildInAppView(
        payload: InAppPayload,
        deviceType: ResourceProvider,
        sink: EventSink?
    ): View? {
        return try {
            sdkInstance.logger.log {
                "InAppViewManager buildInAppView(): ${payload.campaignId}"
            }
            val applicationContext = InAppModuleState.requireActivity().applicationContext
            createViewForType(applicationContext, payload, deviceType, sink)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "InAppViewManager buildInAppView(): failed"
            }
            trackErrorIfRequired(e, payload, sdkInstance)
            if (e is ActivityNotFoundException) {
                if (sink != null) {
                    sink.listener.onResult(
                        InAppFailure(ActivityFailureReason, "No active activity found to show in-app", null)
                    )
                }
            } else {
                sink?.onError(e)
            }
            null
        }
    }

    /**
     * Picks a view holder by in-app type. HTML payloads split on SelfHandledPayload versus
     * HtmlPayload, and a payload of any other class throws ClassCastException, which
     * buildInAppView catches. NATIVE builds the primary container inline and returns null on any
     * error. It logs a distinct delivery failure code only for UnsupportedOperationException,
     * ImageLoadException and VideoLoadException.
     */
    private fun createViewForType(
        context: Context,
        payload: InAppPayload,
        deviceType: ResourceProvider,
        sink: EventSink?
    ): View? = when (payload.inAppType) {
        InAppType.HTML -> {
            if (payload is SelfHandledPayload) {
                SelfHandledTemplateTypeViewHolder(context, sdkInstance, payload, deviceType, sink).createView()
            } else {
                HtmlTemplateTypeViewHolder(context, sdkInstance, payload as HtmlPayload, deviceType, sink).createView()
            }
        }

        InAppType.NATIVE -> {
            val viewHolder = NativeTemplateTypeViewHolder(
                context, sdkInstance, payload as PrimaryContainerNativePayload, deviceType
            )
            val nativePayload = viewHolder.payload
            val holderSdkInstance = viewHolder.sdkInstance
            try {
                holderSdkInstance.logger.log {
                    "NativeTemplateTypeViewHolder createView(): ${nativePayload.campaignId}"
                }
                holderSdkInstance.logger.log {
                    "NativeTemplateTypeViewHolder createView(): creating primary container"
                }
                // The primary container must exist before the animation and the click flag are set
                // on inAppView.
                viewHolder.inAppView = viewHolder.createPrimaryContainer(nativePayload.primaryContainer)
                holderSdkInstance.logger.log {
                    "NativeTemplateTypeViewHolder createView(): primary container created"
                }
                val animation = (nativePayload.primaryContainer.style as ContainerStyle).animation
                if (animation != null) {
                    val resourceId = animation.resourceId
                    // A resource id of -1 is skipped, so no animation is loaded; fillAfter keeps
                    // the view in the animation's end state once it finishes.
                    if (resourceId != -1) {
                        val loadedAnimation = AnimationUtils.loadAnimation(context, resourceId)
                        loadedAnimation.fillAfter = true
                        viewHolder.inAppView.animation = loadedAnimation
                    }
                }
                viewHolder.inAppView.isClickable = true
                // Focus goes to the holder's focusView when it has one, otherwise to the whole
                // in-app view.
                val focusView = viewHolder.focusView ?: viewHolder.inAppView
                val inAppView = viewHolder.inAppView
                holderSdkInstance.logger.log {
                    "NativeTemplateTypeViewHolder createView(): in-app view $inAppView, focus view $focusView"
                }
                // Non-intrusive templates never take focus; for other templates requestFocus is
                // posted to the main thread because it touches the view hierarchy.
                if (nativePayload.templateType != "NON_INTRUSIVE") {
                    AndroidUtils2.runOnMainThread {
                        focusView.requestFocus()
                    }
                }
                viewHolder.inAppView
            } catch (e: Throwable) {
                holderSdkInstance.logger.log(1, e) {
                    "NativeTemplateTypeViewHolder createView(): failed"
                }
                if (e is UnsupportedOperationException) {
                    DeliveryTracker.logFailure(nativePayload, "IMP_GIF_LIB_MIS", holderSdkInstance)
                } else if (e is ImageLoadException) {
                    DeliveryTracker.logFailure(nativePayload, "IMP_IMG_FTH_FLR", holderSdkInstance)
                } else if (e is VideoLoadException) {
                    DeliveryTracker.logFailure(nativePayload, "IMP_VDO_FTH_FLR", holderSdkInstance)
                }
                null
            }
        }
    }

    /**
     * The attach-state listener is added only for templates other than NON_INTRUSIVE, and only on
     * API level 33 or higher.
     */
    fun showInApp(activity: Activity, view: View, payload: InAppPayload, isFromBackStack: Boolean, sink: EventSink?) {
        sdkInstance.logger.log {
            "InAppViewManager showInApp(): ${payload.campaignId}"
        }
        if (payload.templateType != "NON_INTRUSIVE") {
            sdkInstance.logger.log {
                "InAppViewManager showInApp(): adding attach listener for ${payload.campaignId}"
            }
            if (Build.VERSION.SDK_INT >= 33) {
                view.addOnAttachStateChangeListener(
                    ScreenAttachListener(
                        sdkInstance,
                        view,
                        payload,
                        activity
                    )
                )
            }
        }
        // Adding the view and scheduling its dismissal run together on the main thread, so the
        // timer starts only after the view is in the decor view.
        AndroidUtils2.runOnMainThread {
            val rootLayout = activity.window.decorView as FrameLayout
            rootLayout.addView(view)
            scheduleAutoDismiss(rootLayout, payload, view, activity)
        }
    }

    /**
     * Does nothing when dismissInterval is zero or negative, which leaves the view until something
     * else removes it. Otherwise dismissInterval is read as seconds: 5 becomes 5000 ms, after
     * which the runnable removes the view from rootLayout and drops its own entry through
     * cancelDismissalForCampaign.
     */
    fun scheduleAutoDismiss(rootLayout: FrameLayout, payload: InAppPayload, view: View, activity: Activity) {
        sdkInstance.logger.log {
            "InAppViewManager scheduleAutoDismiss(): ${payload.campaignId}"
        }
        if (payload.dismissInterval > 0L) {
            val dismissActivityName = activity.javaClass.name
            val dismissRunnable = Runnable {
                rootLayout.removeView(view)
                cancelDismissalForCampaign(dismissActivityName, payload.campaignId)
            }
            val activityName = activity.javaClass.name
            val campaignId = payload.campaignId
            val dismissCache = AutoDismissCache(
                campaignId, dismissRunnable
            )
            // Entries are grouped under the activity's class name, the same key that
            // cancelDismissalsFor takes; a second campaign on the same activity joins the existing
            // set.
            if (activeCampaigns.containsKey(activityName)) {
                activeCampaigns[activityName]?.add(dismissCache)
            } else {
                activeCampaigns[activityName] = mutableSetOf(dismissCache)
            }
            TaskRunner.handler().postDelayed(
                dismissRunnable,
                payload.dismissInterval * 1000L
            )
            sdkInstance.logger.log {
                "InAppViewManager scheduleAutoDismiss(): scheduled for $activity"
            }
        }
    }

    /**
     * Cancel the auto dismissal for campaign associated with [activityName]
     *
     */
    fun cancelDismissalsFor(activityName: String) {
        // The inner try lets the map entry be removed even when cancelling one runnable fails, and
        // the outer try keeps any error from reaching the caller. An activity name with no entries
        // removes nothing.
        try {
            sdkInstance.logger.log {
                "InAppViewManager cancelDismissalsFor(): $activityName"
            }
            val set = activeCampaigns[activityName]
            if (set != null) {
                try {
                    for (autoDismissCache in set) {
                        val campaignId = autoDismissCache.campaignId
                        val runnable = autoDismissCache.dismissRunnable

                        sdkInstance.logger.log {
                            "InAppViewManager cancelDismissalsFor(): removing $campaignId"
                        }
                        TaskRunner.handler().removeCallbacks(runnable)
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e) {
                        "InAppViewManager cancelDismissalsFor(): failed"
                    }
                }
            }
            activeCampaigns.remove(activityName)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "InAppViewManager cancelDismissalsFor(): failed"
            }
        }
    }

    /**
     * Takes a campaign off screen using the given view, or, when that is null, the view found by
     * payload.viewId in the current activity's window. Returns false when no view is found or any
     * step throws. Returns true after the view is detached, its state persisted and its pending
     * dismissal cancelled for the current activity.
     */
    fun showCampaign(context: Context, payload: AdPayload, view: View?): Boolean {
        return try {
            sdkInstance.logger.log {
                "InAppViewManager showCampaign(): ${payload.campaignId}"
            }
            val inAppView = view ?: InAppModuleState.getActivity()?.window?.findViewById<View>(payload.viewId)

            if (inAppView == null) {
                sdkInstance.logger.log {
                    "InAppViewManager showCampaign(): view null"
                }
                return false
            }

            val currentActivityName = InAppModuleState.getCurrentActivityName()
            val applicationContext = context.applicationContext

            onViewDisplayed(applicationContext, inAppView, payload, currentActivityName)
            persistShownCampaign(payload, currentActivityName, context)
            cancelDismissalForCampaign(currentActivityName, payload.campaignId)
            sdkInstance.logger.log {
                "InAppViewManager showCampaign(): completed for ${payload.campaignId}"
            }
            true
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "InAppViewManager showCampaign(): failed"
            }
            false
        }
    }

    fun persistShownCampaign(payload: AdPayload, currentActivityName: String, context: Context) {
        // Runs on the SDK task handler, so the state update may finish after this method returns.
        sdkInstance.taskHandler.execute {
            inAppRepository.updateCampaignState(context, payload, currentActivityName)
        }
    }

    /**
     * Cancels all auto dismissals
     */
    fun cancelAllDismissals() {
        sdkInstance.logger.log {
            "InAppViewManager cancelAllDismissals()"
        }
        // The map's lock is held while iterating the values of the synchronized map; each set is
        // cleared before the map itself.
        synchronized(activeCampaigns) {
            for (caches in activeCampaigns.values) {
                for (cache in caches) {
                    sdkInstance.logger.log {
                        "InAppViewManager cancelAllDismissals(): removing ${cache.campaignId}"
                    }
                    TaskRunner.handler().removeCallbacks(cache.dismissRunnable)
                }
                caches.clear()
            }
            // Clearing out all the data.
            activeCampaigns.clear()
        }
    }

    /**
     * Cancels and forgets every timer for this campaign under one activity key, and does nothing
     * when that activity has no entries.
     */
    fun cancelDismissalForCampaign(activityName: String, campaignId: String) {
        sdkInstance.logger.log {
            "InAppViewManager cancelDismissalForCampaign(): $campaignId"
        }
        val caches = activeCampaigns[activityName]
        if (caches != null) {
            // filter copies the matches into a new list, so removing them from caches inside the
            // loop does not modify the collection being iterated.
            val matchingCaches = activeCampaigns[activityName]?.filter {
                it.campaignId == campaignId
            }
            sdkInstance.logger.log {
                "InAppViewManager cancelDismissalForCampaign(): matching caches $matchingCaches"
            }
            if (matchingCaches != null) {
                for (cache in matchingCaches) {
                    sdkInstance.logger.log {
                        "InAppViewManager cancelDismissalForCampaign(): removing ${cache.campaignId}"
                    }
                    TaskRunner.handler().removeCallbacks(cache.dismissRunnable)
                    caches.remove(cache)
                }
            }
            sdkInstance.logger.log {
                "InAppViewManager cancelDismissalForCampaign(): remaining for $campaignId: $caches"
            }
        }
    }

    /**
     * Detaches the view from whatever ViewGroup holds it, on the main thread. For NON_INTRUSIVE
     * templates it first drops the campaign id from NonIntrusiveCampaignCache for that activity. A
     * view with no ViewGroup parent is left as is, and errors are logged, not thrown.
     */
    fun onViewDisplayed(
        context: Context,
        view: View,
        payload: AdPayload,
        activityName: String,
    ) {
        try {
            sdkInstance.logger.log {
                "InAppViewManager onViewDisplayed()"
            }

            if (payload.templateType == "NON_INTRUSIVE") {
                NonIntrusiveCampaignCache.campaignsByActivity[activityName]?.remove(payload.campaignId)
            }
            AndroidUtils2.runOnMainThread {
                (view.parent as? ViewGroup)?.removeView(view)
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "InAppViewManager onViewDisplayed(): failed"
            }
        }
    }
}
