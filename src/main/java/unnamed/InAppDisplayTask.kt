/*
 * Puts one in-app campaign on screen for an activity when invoked as a no-argument function, after
 * a fixed sequence of checks. The checks run in order: a global block, another in-app already
 * visible, screen orientation, and, for non-intrusive templates, a free anchor position and a
 * per-screen nudge limit. Each failure logs, may record an impression failure, reports a
 * RequestFailure to the optional display listener, and returns. On success the view is added
 * through InAppModuleState, the presenter is notified, and non-test campaigns are reported as
 * shown. Any throwable is logged, passed to RatingViewHelper.handleDisplayFailure, and sent to
 * callback.onError.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Displays InAppView, updates the state and adds it to the hierarchy
 *
 */
class InAppDisplayTask(
    val presenter: InAppViewManager,
    val campaign: InAppPayload,
    val isTestInApp: Boolean,
    val callback: EventSink?,
    val activity: Activity,
    val anchorView: View,
) : Function0<Unit> {
    override fun invoke() {
        val sdkInstance = presenter.sdkInstance

        try {
            // The global block is checked first and records no impression failure, only a log
            // entry and a listener result.
            val isInAppBlocked = InAppRepositoryProvider.getCache(sdkInstance).isInAppBlocked
            if (isInAppBlocked) {
                sdkInstance.logger.log(
                    message = SwitchedSupplier(presenter, 3),
                )
                callback?.displayListener?.onDisplayResult(
                    RequestFailure(
                        ConditionNotMet,
                        "In-apps are blocked",
                        null,
                    ),
                )
                return
            }
            val isNonIntrusive = campaign.templateType == "NON_INTRUSIVE"
            val isAlreadyVisible =
                InAppModuleState.isInAppVisible
            // Only intrusive campaigns are stopped by a visible in-app, and test in-apps bypass
            // this check entirely.
            if (!isNonIntrusive && isAlreadyVisible && !isTestInApp) {
                sdkInstance.logger.log(
                    message = MonoSupplier(presenter, campaign, 1),
                )
                InAppRepositoryProvider.getStatsLogger(sdkInstance).logImpressionFailure(campaign, "IMP_ANTR_CMP_VISB")
                callback?.displayListener?.onDisplayResult(
                    RequestFailure(
                        ConditionNotMet,
                        "Another in-app is already visible on the screen",
                        null,
                    ),
                )
                return
            }

            val isValidOrientation =
                SessionUtils.isOrientationSupported(
                    activity.getResources().getConfiguration().orientation,
                    campaign.supportedOrientations,
                )
            if (!isValidOrientation) {
                sdkInstance.logger.log(
                    message = MonoSupplier(presenter, campaign, 2),
                )
                // Test in-apps still fail on a bad orientation, but they are kept out of the
                // impression statistics.
                if (!isTestInApp) {
                    InAppRepositoryProvider.getStatsLogger(sdkInstance).logImpressionFailure(campaign, "IMP_ORT_UNSPP")
                }
                callback?.displayListener?.onDisplayResult(
                    RequestFailure(
                        ConditionNotMet,
                        "Orientation changed since campaign evaluation",
                        null,
                    ),
                )
                return
            }
            // The activity class name is the screen key for all position and nudge-limit state
            // below.
            val className = activity.javaClass.name

            if (isNonIntrusive) {
                val anchorPosition =
                    when (campaign) {
                        is PrimaryContainerNativePayload -> campaign.position
                        is NudgePayload -> campaign.position
                        else -> {
                            // This throw is caught by the outer catch, so it ends as a logged
                            // error passed to callback.onError.
                            throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp ")
                        }
                    }

                // A pending position counts the same as an occupied one, so a campaign cannot take
                // a slot that another has already claimed on this screen.
                val isNudgePositionOccupied =
                    InAppModuleState.isPositionOccupied(anchorPosition, className) ||
                        InAppModuleState.isPositionPending(anchorPosition, className)

                if (isNudgePositionOccupied) {
                    InAppRepositoryProvider.getStatsLogger(sdkInstance).logImpressionFailure(
                        campaign,
                        "IMP_NUDGE_PSTN_UNAVL",
                    )
                    sdkInstance.logger.log(
                        message = NudgeSupplier(presenter, anchorPosition, campaign),
                    )
                    callback?.displayListener?.onDisplayResult(
                        RequestFailure(
                            ConditionNotMet,
                            "Nudge position $anchorPosition is occupied by another campaign",
                            null,
                        ),
                    )
                    return
                }

                if (InAppModuleState.hasReachedMaxNudgeLimit(className)) {
                    InAppRepositoryProvider.getStatsLogger(sdkInstance).logImpressionFailure(
                        campaign,
                        "IMP_NUDGE_SCR_MAX_SHW_LMT",
                    )
                    sdkInstance.logger.log(
                        message = MonoSupplier(presenter, campaign, 3),
                    )
                    callback?.displayListener?.onDisplayResult(
                        RequestFailure(
                            ConditionNotMet,
                            "Max nudge display limit reached on the current screen",
                            null,
                        ),
                    )
                    return
                }
            }

            // If the root view is not a FrameLayout, the cast throws and the catch block handles
            // it as a display failure.
            val parentView =
                activity.getWindow().getDecorView().findViewById<View>(android.R.id.content).getRootView() as FrameLayout

            val status = InAppModuleState.addInAppToViewHierarchy(parentView, anchorView, campaign, sdkInstance, className)
            // A failure here reports DisplayError instead of ConditionNotMet, because every
            // precondition had already passed.
            if (!status) {
                sdkInstance.logger.log(
                    message = SwitchedSupplier(presenter, 4),
                )
                callback?.displayListener?.onDisplayResult(
                    RequestFailure(
                        DisplayError,
                        "Failed to add in-app to the view hierarchy",
                        null,
                    ),
                )
                return
            }
            // The presenter is told only after the view is attached, and before the campaign is
            // recorded as shown.
            presenter.onInAppAdded(parentView, campaign, anchorView, activity)

            if (!isTestInApp) {
                InAppRepositoryProvider.getController(sdkInstance).onInAppShown(activity, campaign, callback)
            }

            // Only native campaigns get the accessibility announcement and the extra main-thread
            // task.
            if (campaign.inAppType == InAppType2.NATIVE) {
                anchorView.announceForAccessibility("Popup has appeared")
                AndroidUtils2.runOnMainThread(
                    NudgeSupplier(
                        2,
                        anchorView,
                        campaign,
                    ),
                )
            }

            val activityContext = activity.getApplicationContext()
            val campaignId = campaign.campaignId
            sdkInstance.logger.log(
                message = ClearTask(26),
            )
            val isAndroidTv = AndroidUtils2.isAndroidTv(activityContext)

            // On devices that are not TVs the task ends here, so the anchor view is cached by
            // campaign id only on Android TV.
            if (!isAndroidTv) {
                sdkInstance.logger.log(
                    message = ClearTask(27),
                )
                return
            }

            AdPayload.viewCache.put(campaignId, anchorView)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e,
                message = SwitchedSupplier(presenter, 5),
            )
            RatingViewHelper.handleDisplayFailure(campaign, sdkInstance)
            callback?.onError(e)
        }
    }
}
