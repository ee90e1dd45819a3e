/*
 * Builds operational in-app events for a test in-app session that belongs to one AdRequest
 * instance, then sends them. Most trackers log, put their details into a ViewHolderAdapter
 * property set and wrap them in an InAppEvent with the current test state from
 * TestInAppMetaHelper. They pass it to sendInAppEvent, which forwards it to the instance's
 * controller only when the instance cache holds test meta. The trigger tracker instead passes its
 * event to processTriggerEvent and refreshes the sync handler. formatCornerRadius is a separate
 * helper that renders a packed pair of floats as text.
 */
package unnamed

import android.content.Context
import java.util.Locale

object InAppTrackingUtils {
    /**
     * Indicates whether two packed values are same or not.
     *
     * @return true if both values are same else false
     */
    fun areSameValue(left: Long, right: Long): Boolean = left == right

    /**
     * Tracks the DELIVERY_FAILURE InApp event
     */
    fun trackDeliveryFailure(
        sdkInstance: AdRequest,
        failureReason: String,
        token: String
    ) {
        // Only a token equal to the active test meta's campaignId is reported. A null meta or a
        // different id returns without logging or sending.
        val state = InAppInstanceProvider.getCacheForInstance(sdkInstance)
        val meta = state.testInAppMeta
        if (meta?.campaignId == token) {
            sdkInstance.log.log(message = {
                "trackDeliveryFailure for $token with following failure reason: $failureReason"
            })
            // Each tracker here builds its property set with the same constructor argument.
            val properties = ViewHolderAdapter(21)
            properties.putEntry("reason", failureReason)
            InAppTrackingUtils.sendInAppEvent(
                sdkInstance,
                InAppEvent(
                    "DELIVERY_FAILURE",
                    properties,
                    TestInAppMetaHelper.getCurrentState(sdkInstance)
                )
            )
            return
        }
    }

    /**
     * Reports that the test session ended, sending the reason enum's name in lower case under the
     * key reason.
     */
    fun trackSessionTerminated(
        sdkInstance: AdRequest,
        reason: TerminationReason,
    ) {
        sdkInstance.log.log(
            message = {
                "trackSessionTerminated() : reason: $reason"
            }
        )
        val properties = ViewHolderAdapter(21)
        properties.putEntry("reason", reason.name.lowercase(Locale.ROOT))
        sendInAppEvent(
            sdkInstance,
            InAppEvent(
                "TEST_INAPP_SESSION_TERMINATED",
                properties,
                TestInAppMetaHelper.getCurrentState(sdkInstance)
            )
        )
    }

    /**
     * Reports where a nudge was shown; the position is sent as the enum's name, unchanged.
     */
    fun trackNudgeShown(sdkInstance: AdRequest, viewPosition: InAppPosition) {
        sdkInstance.log.log(
            message = {
                "trackNudgeShown() : position: $viewPosition"
            }
        )
        val properties = ViewHolderAdapter(21)
        properties.putEntry("position", viewPosition.name)
        sendInAppEvent(
            sdkInstance,
            InAppEvent(
                "SHOW_NUDGE_TRIGGERED",
                properties,
                TestInAppMetaHelper.getCurrentState(sdkInstance)
            )
        )
    }

    /**
     * The high 32 bits hold the first float and the low 32 bits the second, each read with
     * Float.fromBits. Equal halves print as circular with one value, and unequal halves print as
     * elliptical with high then low. NaN halves never compare equal, so they always print as
     * elliptical.
     */
    fun formatCornerRadius(packedValue: Long) =
        if (Float.fromBits((packedValue shr Int.SIZE_BITS).toInt()) == Float.fromBits((packedValue and 0xffffffffL).toInt())) {
            "CornerRadius.circular(${FloatFormatter.format(Float.fromBits((packedValue shr Int.SIZE_BITS).toInt()))})"
        } else {
            "CornerRadius.elliptical(" +
                    "${FloatFormatter.format(Float.fromBits((packedValue shr Int.SIZE_BITS).toInt()))}, " +
                    FloatFormatter.format(Float.fromBits((packedValue and 0xffffffffL).toInt())) +
                    ")"
        }

    /**
     * Sends the in app operational event.
     */
    fun sendInAppEvent(sdkInstance: AdRequest, inAppEvent: InAppEvent) {
        sdkInstance.log.log(
            message = { "sendInAppEvent() : Will send in app event: $inAppEvent" }
        )
        // Without test meta in the instance cache, the event is dropped after one log line, so
        // callers need no meta check of their own.
        val state =
            InAppInstanceProvider.getCacheForInstance(sdkInstance)
        val meta = state.testInAppMeta
        if (meta == null) {
            sdkInstance.log.log(message = { "sendInAppEvent() : cannot track event, meta null." })
            return
        }
        InAppInstanceProvider.getController(sdkInstance).sendEvent(inAppEvent)
    }

    /**
     * Acts only when test meta exists and the payload has the meta's campaignId as a key; a null
     * campaignId or a missing key does nothing.
     */
    fun trackTriggerTestEvent(
        sdkInstance: AdRequest,
        payload: Map<String?, String?>,
        context: Context,
    ) {
        // Any Throwable, including one from the controller or the refresh, is caught and only
        // logged, so the caller never sees a failure from here.
        try {
            val meta = InAppInstanceProvider.getCacheForInstance(sdkInstance).testInAppMeta
            if (meta != null) {
                val definition = meta.campaignId
                if (definition != null && payload.containsKey(definition)) {
                    val inAppEvent = InAppEvent(
                        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED", ViewHolderAdapter(21),
                        TestInAppMetaHelper.getCurrentState(sdkInstance)
                    )
                    // This event has empty properties and goes to processTriggerEvent, not
                    // sendInAppEvent, so it skips the meta-null log path; the sync handler then
                    // refreshes with the given context.
                    InAppInstanceProvider.getController(sdkInstance).processTriggerEvent(inAppEvent)
                    InAppInstanceProvider.getSyncHandler(sdkInstance)
                        .refresh(context)
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.log.log(
                message = { "trackTriggerTestEvent(): " }
            )
        }
    }

}
