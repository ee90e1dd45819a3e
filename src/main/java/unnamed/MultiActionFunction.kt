/*
 * Acts as a zero-argument function whose invoke picks one behavior by kind and reads its inputs
 * from firstArg and secondArg. Many kinds only build log strings when invoked. The rest unregister
 * camera availability callbacks, remove a value listener, filter onboarding slides by feature
 * flags before a callback, or fold transformers into a current value. Others pass a work task to a
 * database and then run the schedulers, disable an in-app SDK instance, or search a composer's
 * slot table for an object and return a trace. The class itself keeps no state between calls
 * beyond its three final fields.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import com.taldaria.wazirx.models.OnboardingSlide
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.AttachmentIntentsLauncher
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationCellFactory
import java.io.Serializable
import java.util.UUID

public class MultiActionFunction(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : () -> Any? {

    /**
     * Always builds kind 17, storing event as firstArg and eventName as secondArg. The handler is
     * not kept.
     */
    public constructor(handler: CampaignHandler?, eventName: String?, event: TriggerEvent?) : this(17, event, eventName)

    /**
     * Reorders the arguments so that firstArg, given last, becomes the first field. The source
     * argument is not kept.
     */
    public constructor(kind: Int, secondArg: Serializable?, source: Any?, firstArg: Any?) : this(kind, firstArg, secondArg)

    /**
     * Each branch casts firstArg and secondArg to the types its kind expects and throws
     * ClassCastException when they differ. Kinds 0, 1, 7, 8, 11 to 13, 17 to 19, 22, 23 and 26 to
     * 28 only return log text. Kinds 2, 3, 5, 6, 9, 14 to 16, 20, 21 and 24 return Unit, and kinds
     * 10 and 25 return computed values.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "InApp_11.0.0_ActionHandler copyAction() : ${this.firstArg as ResultValue?}, Campaign Id: ${this.secondArg as String?}"
        1 -> "InApp_11.0.0_ActionHandler trackUserAttribute() : ${this.firstArg as TrackDataAction?}, Campaign Id: ${this.secondArg as String?}"
        2 -> {
            (this.firstArg as ActionDispatcher).invoke(this.secondArg as Camera2)
            Unit
        }
        // Runs the secondArg lambda and stores its result in the shared ObjectRef, so the caller
        // reads the result through that ref after invoke returns.
        3 -> {
            (this.firstArg as Ref.ObjectRef<Any?>).element = (this.secondArg as () -> Any?).invoke()
            Unit
        }
        4 -> AttachmentIntentsLauncher.d(this.firstArg as AttachmentIntentsLauncher, this.secondArg as (Any?) -> Unit)
        5 -> {
            val cache = this.firstArg as OutlineCache
            val frame = this.secondArg as FrameContext
            // Rebuilds the cached outline from the draw context's current size and the layout
            // direction, passing the frame itself as the last argument of buildOutline.
            cache.outline = cache.shape.buildOutline(frame.drawScope.drawContext.currentSize(), frame.layoutDirection, frame)
            Unit
        }
        6 -> {
            val holder = this.firstArg as ObservableValueHolder
            val listener = this.secondArg as ValueListener
            val registry = holder.registry
            // The removal and the emptiness check happen under one lock, so no other thread
            // holding the same lock can add a listener between the two steps.
            synchronized(registry.lock) {
                // Stop tracking once the last listener is gone
                if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                    registry.stopTracking()
                }
            }
            Unit
        }
        7 -> "${(this.firstArg as ValuePair).second as String?} addObserver() : replay failed for ${this.secondArg as StateObserver?}"
        8 -> "${(this.firstArg as ValuePair).second as String?} notifyObservers() : Notifying observers - ${this.secondArg as ObservedState?}"
        9 -> {
            val session: SessionManagerBase = this.firstArg as AppSessionManager
            val callback = this.secondArg as SlidesCallback
            // A missing slide list is passed on as null. A list whose slides are all filtered out
            // is passed as an empty list instead.
            val onboardingSlides = session.appConfig.onboardingSlides
            if (onboardingSlides != null) {
                val list = ArrayList<OnboardingSlide>()
                // Slide order is kept. For example, slide A with no flag and slide B whose flag
                // reports disabled yield a list holding only A.
                for (slide in onboardingSlides) {
                    val featureFlag = slide.featureFlag
                    // Slides without a flag, or with an unknown flag state, are shown
                    val enabled = if (featureFlag != null) {
                        val lazyInstance = AppSessionManager.instanceHolder
                        val flags = SessionAccess.current().deviceFlags()
                        flags?.isFeatureFlagEnabled(featureFlag) ?: true
                    } else {
                        true
                    }
                    if (enabled) {
                        list.add(slide)
                    }
                }
                callback.invoke(list)
            } else {
                callback.invoke(null)
            }
            Unit
        }
        10 -> {
            // Each transformer runs in list order on one ValueBuilder seeded with
            // listeners.current, and the builder's final value is written back to current. The
            // result is that value when it is non-null, otherwise secondArg. With null listeners,
            // or with a null current and no transformers, secondArg is returned unchanged.
            val listeners = this.firstArg as Listeners?
            var result = this.secondArg as ResolvedValue?
            if (listeners != null) {
                val transformers = listeners.transformers
                var value = listeners.current
                if (!transformers.isEmpty()) {
                    val builder = ValueBuilder(value)
                    for (index in 0 until transformers.size) {
                        (transformers[index] as (ValueBuilder) -> Any?).invoke(builder)
                    }
                    value = builder.value
                }
                listeners.current = value
                if (value != null) {
                    result = value
                }
            }
            result
        }
        11 -> " ${(this.firstArg as ZoneSizer).tag} create() : Will create button widget: ${this.secondArg as InAppWidget?}"
        12 -> " ${(this.firstArg as ZoneSizer).tag} create() : Style: ${this.secondArg as ButtonStyle?}"
        13 -> " ${(this.firstArg as ZoneSizer).tag} create() : Padding: ${this.secondArg as MarginSpec?}"
        14 -> {
            (this.firstArg as CameraManager).unregisterAvailabilityCallback(this.secondArg as CameraAvailabilityCallback)
            Unit
        }
        15 -> {
            (this.firstArg as CameraStatusMonitor).cameraManager.unregisterAvailabilityCallback(this.secondArg as CameraStatusCallback)
            Unit
        }
        16 -> {
            (this.firstArg as CameraManager).unregisterAvailabilityCallback(this.secondArg as CameraStatusCallback)
            Unit
        }
        17 -> "TriggerEvaluator_3.0.0_CampaignHandler evaluatePendingEventsAndCampaigns() : processing ${this.secondArg as String?}, ${this.firstArg as TriggerEvent?}"
        18 -> "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : campaignId = " + (this.secondArg as String)
        19 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredPath() : filters = ${this.firstArg as JSONArray?}, filterOperator = ${this.secondArg as String?}"
        20 -> {
            val manager = this.firstArg as PushPayloadHolder
            val id = this.secondArg as UUID
            val database = manager.workDatabase
            // The task goes to the work database first. The schedulers run afterwards with the
            // manager's configuration, database and scheduler list.
            database.o(IdWorkTask(5, manager, id))
            SchedulerUtils.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
            Unit
        }
        21 -> {
            val manager = this.firstArg as PushPayloadHolder
            val name = this.secondArg as String
            val database = manager.workDatabase
            // Follows the same pattern as kind 20, but the task carries the work name and the
            // local database reference is passed to the scheduler.
            database.o(NamedWorkTask(database, name, manager, 1))
            SchedulerUtils.schedule(manager.configuration, database, manager.schedulers)
            Unit
        }
        22 -> "PushBase_10.0.0_ClickHandler dismissNotificationAfterClick() : dismiss notification: ${(this.firstArg as FetchResult).notificationPayload.notificationId}, Notification Tag: ${this.secondArg as String?}"
        23 -> {
            val options = this.firstArg as PushOptions
            "PushBase_10.0.0_ClickHandler dismissNotificationAfterClick() : is persistent notification? ${NotificationUtils.isPersistentNotification(this.secondArg as FetchResult, options.config)}"
        }
        24 -> {
            val parser = this.firstArg as InAppParser
            val context = this.secondArg as Context
            val sdkInstance = parser.sdkInstance
            // The SDK instance is marked SDK_DISABLED before its controller logs. Its state is
            // cleared only while AppState reports the app in the foreground.
            StateTrackers.forInstance(sdkInstance).onStateChanged(context, SdkState.SDK_DISABLED)
            val defaults = InAppController.defaults
            val controller = ControllerProvider.controllerFor(context, sdkInstance)
            LogUtils.logDefault(controller.instance.logger(), 0, null, null, ControllerMessage(controller, 15), 7)
            if (AppState.isInForeground) {
                controller.clearState(controller.context, null)
            }
            Unit
        }
        25 -> {
            // Looks for target by identity, also matching a NodeWrapper whose value is target, and
            // builds a trace for the first hit.
            val block = this.firstArg as CollectingBlock
            val target = this.secondArg
            val composer = block.composer
            val table = composer.slotTable
            var position: SlotPosition? = null
            val reader = table.openReader()
            // Find the first group whose node, or one of whose slots, holds the target
            try {
                var group = 0
                // Groups are scanned in index order, and a group's node is checked before its
                // slots. The labeled break stops the search at the first match.
                search@ while (group < table.groupsSize) {
                    if (reader.isNode(group)) {
                        val node = reader.node(group)
                        if (node === target || (node as? NodeWrapper)?.value === target) {
                            position = SlotPosition(group, null)
                            break@search
                        }
                    }
                    val groups = reader.groups
                    val slotStart = SlotIndices.slotStart(group, groups)
                    val nextGroup = group + 1
                    // Each group takes five ints in groups, and the fifth holds where its slots
                    // start. A group's slots therefore end where the next group's begin, or at
                    // slotsSize for the last group. For example, a slot start of 10 and a
                    // next-group value of 14 give 4 slots, at indices 0 to 3.
                    val slotCount = (if (nextGroup < reader.groupsLimit) groups[nextGroup * 5 + 4] else reader.slotsSize) - slotStart
                    var index = 0
                    while (index < slotCount) {
                        val slot = reader.slotAt(group, index)
                        if (slot === target || (slot as? NodeWrapper)?.value === target) {
                            position = SlotPosition(group, index)
                            break@search
                        }
                        index++
                    }
                    group = nextGroup
                }
            } finally {
                // Closing in finally releases the reader even when a lookup or cast throws.
                reader.close()
            }
            // On a match, a second reader builds the path from the found group and slot, where a
            // null slot means the node itself matched. The composer's current trace is then
            // appended. No match gives an empty path.
            val path: List<Any?> = if (position != null) {
                val group = position.group
                val slot = position.slot
                val pathReader = table.openReader()
                val found = try {
                    Traces.buildPath(pathReader, group, slot)
                } finally {
                    pathReader.close()
                }
                found + (composer.currentTrace() as Iterable<Any?>)
            } else {
                emptyList()
            }
            TraceResult(path, composer.rootInfo)
        }
        26 -> {
            val page = this.firstArg as NotificationPage
            // Success is reported when the page has no conditions; otherwise the flag's value
            // decides.
            val flag = this.secondArg as Ref.a
            "ConditionEvaluator_ConditionEvaluator evaluate(): evaluation success? ${page.conditions.size == 0 || flag.a}"
        }
        27 -> "PushBase_10.0.0_ConditionValidator shouldDismissPreviousCampaign() : Checking if previous campaign should be dismissed, campaign-id: " + ((this.secondArg as FetchResult).first as String)
        28 -> {
            val callback = this.firstArg as DocCallback
            val activity: Context = this.secondArg as Activity
            "InApp_11.0.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Dismiss & Re-render InApp if required ${callback.target as ControllerDefaults?}, ${activity.javaClass.name} - ${activity.resources.configuration.orientation}"
        }
        else -> ConversationCellFactory.a(this.firstArg as (Any?) -> Unit, this.secondArg as ConversationEntry.ConversationItem)
    }
}
