/*
 * One Runnable carries up to six untyped arguments and, chosen by its kind number, runs one of
 * several background jobs: measuring styled text inside a nested snapshot, forwarding to
 * FragmentBinding.applyUpdate or to two activity callbacks, showing a delayed in-app campaign,
 * downloading one HTML asset, or finishing a displayed in-app view. Each branch casts first
 * through sixth to the types it expects, so the argument order at construction must match the
 * kind, or a ClassCastException is thrown when run. Kind 5 builds a kind-4 instance and submits it
 * to the SDK's task scheduler. Any kind outside 0 to 6 runs the view branch.
 */
package unnamed

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.belrabex.hypersnapsdk.activities.HVDocReviewActivity
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.objects.HVError
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * The fields have no fixed meaning; run() gives them one per kind. A null is only accepted where
 * the branch casts to a nullable type: kind 0's placeholder list and the listener in kinds 4 and
 * 5.
 */
class TaskRunnable2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val style = this.first as MeasureStyle
                val styleContext = this.second as LayoutContext
                val placeholders = this.third as List<*>?
                val text = this.fourth as StyledText
                val density = this.fifth as DensityScale
                val fontLoader = this.sixth as FontLoader
                // The trace section is closed in the outer finally, so it ends even when snapshot
                // creation or measurement throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measurement runs inside its own nested snapshot, which is applied afterwards
                    val snapshot = (SnapshotRegistry.current() as? WritableSnapshot)?.takeNestedSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    // If entering or measuring throws, the nested snapshot is disposed and the
                    // throwable rethrown, so the commit below is reached only after measurement
                    // succeeded.
                    try {
                        val previous = snapshot.enter()
                        try {
                            // The style is merged with the layout context before measuring, and a
                            // null placeholder list is passed on as an empty list.
                            val resolvedStyle = StyleMerger.merge(style, styleContext)
                            FragmentBinding(
                                text,
                                resolvedStyle,
                                placeholders ?: emptyList<Any?>(),
                                density,
                                fontLoader,
                            ).measure()
                        } finally {
                            // The previously current snapshot is restored even on failure, so the
                            // thread does not stay inside the nested one.
                            StateSnapshot.restoreCurrent(previous)
                        }
                    } catch (e: Throwable) {
                        snapshot.dispose()
                        throw e
                    }
                    // Changes made during measurement become visible outside only once this commit
                    // succeeds.
                    snapshot.commit().ensureSucceeded()
                    snapshot.dispose()
                } finally {
                    Trace.endSection()
                }
            }
            // Passes the five remaining arguments unchanged to applyUpdate on the binding held in
            // first.
            1 -> {
                (this.first as FragmentBinding).applyUpdate(
                    this.second as ItemKey,
                    this.third as ItemKey,
                    this.fourth as ViewStateHolder,
                    this.fifth as ViewStateHolder,
                    this.sixth as Map.Entry<*, *>,
                )
                return
            }
            2 -> {
                // Hands the review results to the activity's static callback; every argument is
                // cast as non-null, including the error.
                HVDocReviewActivity.reviewCheckDone(
                    this.first as HVDocReviewActivity,
                    this.second as JSONObject,
                    this.third as AtomicReference<*>,
                    this.fourth as JSONObject,
                    this.fifth as AtomicReference<*>,
                    this.sixth as HVError,
                )
                return
            }
            3 -> {
                // Hands the OCR results to the activity's static callback, again with all six
                // arguments cast as non-null.
                HVDocsActivity.ocrCallDone(
                    this.first as HVDocsActivity,
                    this.second as String,
                    this.third as String,
                    this.fourth as JSONObject,
                    this.fifth as JSONObject,
                    this.sixth as HVError,
                )
                return
            }
            4 -> {
                // Shows a scheduled campaign: the module switch is checked first, then
                // eligibility, then the campaign is sent either to the self-handled path or to the
                // display handler.
                val context = this.first as Context
                val sdkInstance = this.second as AdRequest
                val event = this.third as IncomingEvent
                val campaign = this.fourth as Campaign2
                val triggerType = this.fifth as TriggerType
                val listener = this.sixth as EventReceiver2?
                Analytics2.controllerFor(sdkInstance)
                Analytics2.repositoryFor(context, sdkInstance)
                // The id is read before the try so the finally can remove it even when the try
                // throws.
                val campaignId: String = campaign.id

                try {
                    Logger.log(sdkInstance.logger(), 0, null, null, CampaignLogMessage(campaign, 19), 7)
                    // A disabled module stops here: eligibility is not checked, and the listener,
                    // if present, gets a ModuleDisabledReason failure.
                    if (!Analytics2.repositoryFor(context, sdkInstance).isModuleEnabled()) {
                        Logger.log(sdkInstance.logger(), 0, null, null, CampaignLogMessage(campaign, 20), 7)
                        if (listener != null) {
                            val failure = MoERequestFailure(
                                ModuleDisabledReason.instance,
                                "InApp module disabled",
                                null,
                            )
                            listener.resultSink.onFailure(failure)
                        }
                    } else if (InAppHandler.isCampaignEligible(context, sdkInstance, event, campaign, triggerType)) {
                        // Self-handled campaigns are not rendered here but cast to
                        // SelfHandledMessage and passed to InAppHandler, so a campaign with this
                        // template type must be that subtype.
                        if (campaign.templateType == "SELF_HANDLED") {
                            InAppHandler.notifySelfHandled(sdkInstance, campaign as SelfHandledMessage, event)
                        } else {
                            Analytics2
                                .controllerFor(sdkInstance)
                                .displayHandler
                                .show(context, event, campaign, triggerType, listener)
                        }
                    } else {
                        // A campaign that fails the eligibility check is reported to the listener
                        // with IneligibleCampaignReason.
                        Logger.log(sdkInstance.logger(), 0, null, null, CampaignLogMessage(campaign, 22), 7)
                        if (listener != null) {
                            val failure = MoERequestFailure(
                                IneligibleCampaignReason.instance,
                                "Scheduled in-app campaign is no longer eligible for display",
                                null,
                            )
                            listener.resultSink.onFailure(failure)
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable in the try, including one from the listener's failure
                    // callback, is logged and handed to onError instead of being rethrown.
                    Logger.log(sdkInstance.logger(), 1, e, null, CampaignLogMessage(campaign, 23), 4)
                    listener?.onError(e)
                } finally {
                    Logger.log(sdkInstance.logger(), 0, null, null, CampaignLogMessage(campaign, 21), 7)
                    // Removing the id runs on every path (shown, disabled, ineligible or thrown),
                    // so the campaign never stays in the scheduled set after this task.
                    Analytics2.cacheFor(sdkInstance).scheduledCampaigns.remove(campaignId)
                }

                return
            }
            5 -> {
                // Only queues work: the checks run later, when the scheduler executes the kind-4
                // runnable built from these arguments plus the launcher's sdkInstance.
                val launcher = this.first as DelayedInAppLauncher
                val context = this.second as Context
                val event = this.third as IncomingEvent
                val campaign = this.fourth as Campaign2
                val triggerType = this.fifth as TriggerType
                val listener = this.sixth as EventReceiver2?
                val sdkInstance: AdRequest = launcher.sdkInstance
                val workerHandler: WorkerTaskScheduler = sdkInstance.taskHandler()
                workerHandler.submit(
                    RenderEvent(
                        "SHOW_DELAYED_IN_APP_TASK",
                        false,
                        TaskRunnable2(context, sdkInstance, event, campaign, triggerType, listener, 4),
                    )
                )
            }
            6 -> {
                // Fetches one HTML asset for a campaign and reports through shared objects:
                // successCount[0] counts files present or downloaded, and the latch is counted
                // down once per run whatever the outcome.
                val helper = this.first as ModuleHelper
                val basePath = this.second as String
                val fileUrl = this.third as String
                val campaignId = this.fourth as String
                val successCount = this.fifth as IntArray
                val latch = this.sixth as CountDownLatch
                val sdkInstance: AdRequest = helper.secondary as AdRequest
                var downloaded: Boolean

                try {
                    // For fileUrl "img/a/b.png" the name is "b.png" and the directory "img/a/",
                    // which becomes basePath + "/html/img/a/"; a URL with no "/" yields the whole
                    // URL as name and an empty directory, which stays empty.
                    val fileName: String = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
                    var directory: String = fileUrl.replace(fileName, "")
                    if (directory.length > 0) {
                        directory = basePath + "/html/" + directory
                    }

                    // A file already on disk counts as a success without downloading.
                    if ((helper.tertiary as ModuleHelper).existsInSubdir(directory, fileName)) {
                        Logger.log(sdkInstance.logger(), 0, null, null, AssetLogMessage(fileUrl, 1, helper), 7)
                        downloaded = true
                    } else {
                        // A non-null return from the downloader counts as success.
                        downloaded = HtmlAssetDownloader.download(
                            helper.primary as Context,
                            sdkInstance,
                            campaignId,
                            directory,
                            fileName,
                        ) != null
                        Logger.log(
                            sdkInstance.logger(),
                            0,
                            null,
                            null,
                            DownloadResultMessage(helper, downloaded, fileUrl, campaignId),
                            7,
                        )
                    }
                } catch (e: Throwable) {
                    // Any throwable counts as a failure but still falls through to the latch
                    // countdown.
                    Logger.log(sdkInstance.logger(), 1, e, null, HelperLogMessage(helper, 21), 4)
                    downloaded = false
                }

                if (downloaded) {
                    successCount[0]++
                }
                // Reached on every path because throwables are caught above, so a waiter on the
                // latch is not left one count short.
                latch.countDown()
                return
            }
            else -> {
                // Finishes a shown in-app view: if the view is no longer a child of the layout
                // only a log is written; otherwise the display is recorded, the campaign persisted
                // as shown, an auto_dismiss tracked and the campaign removed for this activity.
                val group: ViewGroup = this.first as FrameLayout
                val view = this.second as View
                val viewManager = this.third as InAppViewManager
                val sdkInstance: AdRequest = viewManager.sdkInstance
                val campaign = this.fourth as Campaign2
                val context = this.fifth as Context
                val activityName = this.sixth as String

                try {
                    if (group.indexOfChild(view) == -1) {
                        Logger.log(sdkInstance.logger(), 0, null, null, ViewManagerLogMessage(viewManager, 6), 7)
                    } else {
                        // The payload built here supplies the campaignId used for removal below.
                        val inAppType = AdFactory.buildPayload(campaign, sdkInstance)
                        viewManager.onViewDisplayed(context, view, inAppType, activityName)
                        val appContext = context.applicationContext
                        Logger.log(
                            sdkInstance.logger(),
                            0,
                            null,
                            null,
                            AsyncPrefetchListenerProxy(viewManager, inAppType, 5),
                            7,
                        )
                        viewManager.persistShownCampaign(inAppType, activityName, appContext)
                        DismissTracker.trackDismiss(appContext, sdkInstance, inAppType, "auto_dismiss")
                        viewManager.removeCampaign(activityName, inAppType.campaignId)
                    }
                } catch (e: Throwable) {
                    // Throwables inside the try are logged, not rethrown.
                    Logger.log(sdkInstance.logger(), 1, e, null, ViewManagerLogMessage(viewManager, 7), 4)
                }
                return
            }
        }
    }
}
