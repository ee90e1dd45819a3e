/*
 * Runs one of several SDK background jobs, chosen by type: 0 picks a session-start in-app campaign
 * and shows it or hands it off, 1 runs the in-app sync manager, 2 uploads and then clears stats, 3
 * does app-open housekeeping and notifies the controller, 4 starts PushHelper, 5 schedules an
 * app-background sync, and any other value processes an ACTIVITY_LAUNCHED event. Branches reach
 * per-instance objects through InAppInstanceProvider. Branches 0, 2, 3 and the default catch every
 * Throwable and log it, so failures there stay inside run; branches 1, 4 and 5 let exceptions
 * propagate to the caller.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide

class BackgroundTask(
    val instance: SdkInstance,
    val context: Context,
    val type: Int
) : Runnable {

    /**
     * Builds the same task with context and instance passed in the opposite order.
     */
    constructor(context: Context, instance: SdkInstance, type: Int) : this(instance, context, type)

    override fun run() {
        when (type) {
            0 -> {
                val campaignManager = InAppCampaignManager(context, instance)
                try {
                    // The last argument flags the log parameters that keep their default values
                    Logger.log(instance.logger(), 0, null, null, CampaignManagerLogMessage(campaignManager, 1), 7)
                    // Nothing runs unless canProcessInApp allows it; the session attribute is
                    // incremented before the campaign lookup, even when no campaign turns out to
                    // be eligible.
                    if (InAppUtils.canProcessInApp(context, instance)) {
                        InAppUtils.incrementAttrSession(context, instance)
                        val globalState = campaignManager.campaignStore.localRepository.getGlobalState()
                        val campaigns = InAppInstanceProvider.getCache(instance).generalCampaigns
                        val triggerType = TriggerType.SESSION_START
                        val campaign = InAppUtils.getEligibleCampaign(context, instance, globalState, campaigns, triggerType)

                        if (campaign == null) {
                            Logger.log(instance.logger(), 1, null, null, CampaignManagerLogMessage(campaignManager, 7), 6)
                        } else {
                            Logger.log(instance.logger(), 0, null, null, CampaignLogMessage(campaignManager, campaign, 5), 7)

                            // The fetch result is cast to a nullable CampaignPayload; a null
                            // payload is logged and ends the branch without showing anything.
                            val payload = campaignManager.fetchCampaign(campaign, null).value() as CampaignPayload?
                            if (payload == null) {
                                Logger.log(instance.logger(), 1, null, null, CampaignManagerLogMessage(campaignManager, 21), 6)
                            } else {
                                InAppInstanceProvider.getCache(instance)

                                // Delegation is checked first, so a delegated campaign goes to the
                                // controller even when its payload is SELF_HANDLED; only
                                // non-delegated campaigns are split by templateType.
                                if (InAppUtils.shouldDelegate(campaign)) {
                                    Logger.log(instance.logger(), 0, null, null, CampaignManagerLogMessage(campaignManager, 22), 7)
                                    InAppInstanceProvider.getController(instance).processCampaign(context, campaign, payload, triggerType, null)
                                } else if (payload.templateType == "SELF_HANDLED") {
                                    Logger.log(instance.logger(), 0, null, null, CampaignManagerLogMessage(campaignManager, 23), 7)
                                    // If a SELF_HANDLED payload is not a
                                    // SelfHandledCampaignPayload, the cast throws and the catch
                                    // below logs it.
                                    InAppUtils.handleSelfHandled(instance, payload as SelfHandledCampaignPayload, campaign)
                                } else {
                                    Logger.log(instance.logger(), 0, null, null, CampaignManagerLogMessage(campaignManager, 24), 7)
                                    campaignManager.repository.viewHandler.showCampaign(context, campaign, payload, triggerType, null)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger.log(instance.logger(), 1, e, null, CampaignManagerLogMessage(campaignManager, 25), 4)
                }
            }
            1 -> InAppInstanceProvider.getSyncManager(instance).sync(context)
            2 -> {
                val statsHandler = InAppInstanceProvider.getStatsHandler(instance)
                // This branch works on the stats handler's own sdkInstance rather than this task's
                // instance, and logs failures to that instance's logger.
                val statsInstance = statsHandler.sdkInstance

                try {
                    val repository = InAppInstanceProvider.getRepository(context, statsInstance)
                    // clearStats runs only after uploadStats returns normally; if the upload
                    // throws, the stored stats stay in the repository.
                    if (InAppUtils.canUploadStats(context, statsInstance)) {
                        statsHandler.uploadStats(context)
                        repository.clearStats()
                    }
                } catch (e: Throwable) {
                    Logger.log(statsInstance.logger(), 1, e, null, CrashLogAction(statsHandler, 28), 4)
                }
            }
            3 -> {
                val task = TransportConfig(context, instance)
                // This cast runs outside the try, so a failing cast here escapes run.
                val store = task.repository as InAppRepository
                try {
                    Logger.log(instance.logger(), 0, null, null, TaskWrapper(task, 25), 7)
                    // The Glide call has its own try, so a Glide failure is logged and the asset
                    // cleanup and app-open calls still run.
                    try {
                        if (InAppUtils.hasGlide()) {
                            Logger.log(instance.logger(), 0, null, null, TaskWrapper(task, 27), 7)
                            Glide.e(context.applicationContext)
                        }
                    } catch (e: Throwable) {
                        Logger.log(instance.logger(), 1, e, null, TaskWrapper(task, 28), 4)
                    }
                    val now = TimeUtils.currentSeconds()
                    // Deletes HTML assets at most once per 900 seconds: with a stored time of
                    // 1000, now 1900 skips because 1900 is not less than 1900, while now 1901
                    // deletes. A missing key reads as 0, so the first run deletes, and the new
                    // time is stored only after deleteHtmlAssets returns normally.
                    if ((store.localRepository.storage as Database2).preferences.getLong("inapp_html_assets_delete_time", 0L) + 900L < now) {
                        task.deleteHtmlAssets()
                        (store.localRepository.storage as Database2).preferences.putLong(now, "inapp_html_assets_delete_time")
                    }
                    // The controller's onAppOpen is called before the APP_OPEN trigger is
                    // notified.
                    InAppInstanceProvider.getController(instance).onAppOpen(context)
                    InAppInstanceProvider.getController(instance).notifyTrigger(
                        task.context as Context,
                        EvaluationTrigger.APP_OPEN,
                        null
                    )
                } catch (e: Throwable) {
                    Logger.log(instance.logger(), 1, e, null, TaskWrapper(task, 26), 4)
                }
            }
            4 -> PushHelper.getInstance(context, instance).start()
            5 -> BackgroundSyncScheduler.scheduleSync(
                context.applicationContext,
                instance,
                SyncType.APP_BACKGROUND,
                false
            )
            else -> {
                try {
                    // Fills the cache from the repository only when the controller's cacheStatus
                    // reports it not loaded.
                    if (!InAppInstanceProvider.getController(instance).cacheStatus.isLoaded()) {
                        Logger.log(instance.logger(), 0, null, null, LogMessageSupplier6(11), 7)
                        val repository = InAppInstanceProvider.getRepository(context, instance)
                        InAppInstanceProvider.getCache(instance).updateCache(repository)
                    }
                    Logger.log(instance.logger(), 0, null, null, LogMessageSupplier6(12), 7)
                    val eventDetail = InAppEvent("ACTIVITY_LAUNCHED", InAppUtils.getScreenContext(instance))
                    Logger.log(instance.logger(), 0, null, null, TestInAppEventTrackingLogSupplier(eventDetail), 7)
                    // The event is always built and logged, but it reaches the event processor
                    // only when the cache holds screenData.
                    if (InAppInstanceProvider.getCache(instance).screenData == null) {
                        Logger.log(instance.logger(), 0, null, null, LogMessageSupplier6(10), 7)
                    } else {
                        InAppInstanceProvider.getEventProcessor(instance).processEvent(eventDetail)
                    }
                } catch (e: Throwable) {
                    // This catch logs through DefaultLogger rather than the instance logger used
                    // elsewhere in this branch.
                    val message = LogMessageSupplier6(13)
                    val formatter = ErrorFormatter(11)
                    DefaultLogger.log(LogLevel.fromCode(1), e, formatter, message)
                }
            }
        }
    }
}
