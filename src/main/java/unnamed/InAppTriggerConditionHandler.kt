/*
 * Casts its argument to InAppMessagesStore, updates this campaign's trigger keys with false, then
 * runs a TriggerEvaluationTask on that store; any other argument throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class InAppTriggerConditionHandler(val campaignId: String) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val inAppMessagesStore: InAppMessagesStore = p as InAppMessagesStore
        OneSignalLog.log(LogLevel.DEBUG, "InAppMessagesManager.onTriggerConditionChanged()", null)
        inAppMessagesStore.updateTriggerKeys(listOf(campaignId), false)
        TrackingUtils.invokeWith(TriggerEvaluationTask(inAppMessagesStore, null), false)
    }
}
