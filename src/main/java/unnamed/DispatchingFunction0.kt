/*
 * Bundles many unrelated deferred actions into one Function0. Each instance holds an integer tag
 * and two untyped payloads, and invoke() switches on the tag, casts the payloads and runs the
 * matching branch. Some branches only build a log message string. Others forward the payloads to a
 * callback, sink or UI helper, one picks video qualities with sizes a camera supports, and the
 * last few refresh order lists in fragments. Payloads are fixed at construction, so a caller must
 * pair each tag with payloads of the types its branch casts to, or invoke() throws
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.moe.pushlibrary.activities.MoEActivity
import com.moe.pushlibrary.activities.`MoEActivity$onCreate$4`
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.push.PushMessageListener
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.conversation.composer.MessageComposerKt
import zendesk.ui.android.conversation.optionmenu.OptionMenuKt
import zendesk.ui.android.conversation.optionmenu.OptionMenuType

/**
 * A single [Function0] that runs one of several small actions, chosen by [tag].
 */
class DispatchingFunction0 : Function0<Any?> {
    /**
     * Picks the branch in invoke(): values 0 to 28 each have their own branch, and any other
     * value, negative ones included, falls into the final else branch.
     */
    @JvmField
    val tag: Int

    /**
     * First payload, read as p in invoke(); its expected type depends on tag, and secondary plays
     * the same role as s.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(holder: PushPayloadHolder, context: Context, bundle: Bundle) {
        // Fixes tag 19, which reads only primary as the push payload holder; the context ends up
        // in secondary and the bundle is not stored.
        tag = 19
        primary = holder
        secondary = context
    }

    /**
     * General form: the caller chooses the tag, so the payload types must match what that tag's
     * branch casts to.
     */
    constructor(tag: Int, primary: Any?, secondary: Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same as the three-argument constructor with the tag last; the first argument is not stored.
     */
    constructor(ignored: Any?, primary: Any?, secondary: Any?, tag: Int) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes tag 23: the string becomes secondary and names the built descriptor, and the
     * CharsetHolder becomes primary.
     */
    constructor(obj: String, primary: CharsetHolder) {
        this.tag = 23
        this.primary = primary
        this.secondary = obj
    }

    /**
     * Returns what the chosen branch yields: a String for the message branches, the helper's
     * result for the forwarding branches, Unit for side-effect branches, a VideoQualityResult for
     * tag 5, and null for tag 26 and the else branch when the fragment has no adapter.
     */
    override fun invoke(): Any? {
        val p = primary
        val s = secondary
        return when (tag) {
            0 -> {
                "PushBase_10.0.0_MemoryCache Saving image in Memory Cache - $s"
            }
            1 -> {
                MessageComposerKt.d(p as (ComposerState) -> Unit, s as ComposerState)
            }
            2 -> {
                MessageLogView.z(
                    p as MessageLogView,
                    s as List<*>?
                )
            }
            3 -> {
                MessageLogView.x(
                    p as RecyclerView,
                    s as MessageLogView
                )
            }
            4 -> {
                "InApp_11.0.0_MetaSyncManager syncMeta() : $p, syncType: $s"
            }
            5 -> {
                // Tag 5 reads its inputs only from secondary: the holder's second slot is the
                // camera id and its third supplies the capabilities. Primary is ignored.
                val holder = s as MultiTypeHolder<*, *, *>
                val cameraId = holder.second as String
                val capabilities = holder.third as CameraCapabilitySource
                val validator = SizeValidatorLookup.forCamera(cameraId)
                val result: VideoQualityResult
                // An empty VideoQualityResult() is returned in four cases: the camera has no
                // validator, no keys are requested, supportedKeys is empty, or no quality finds a
                // fitting size.
                if (validator == null) {
                    result = VideoQualityResult()
                } else {
                    val requestedKeys = capabilities.requestedKeys()
                    if (requestedKeys.isEmpty()) {
                        result = VideoQualityResult()
                    } else {
                        CameraRegistry.cache
                        ProfileTables.tag
                        // Keys that have at least one profile for this camera
                        val availableKeys = LinkedHashSet<ProfileKey>()
                        // A key counts as available when any group in its table lists at least one
                        // profile for this camera id. Example: key A has profiles for camera "0"
                        // in one group and key B has none, so for cameraId "0" only A is added.
                        for ((entryKey, entryValue) in ProfileTables.tablesByKey.value as Map<*, *>) {
                            val key = entryKey as ProfileKey
                            val table = entryValue as ProfileTable
                            val profiles = ArrayList<Any?>()
                            for (byCamera in (table.byGroup as Map<*, *>).values) {
                                val cameraProfiles = (byCamera as Map<*, *>)[cameraId] as Set<*>?
                                if (cameraProfiles != null) {
                                    profiles.addAll(cameraProfiles)
                                }
                            }
                            if (profiles.isNotEmpty()) {
                                availableKeys.add(key)
                            }
                        }
                        val supportedKeys = CollectionsKt.E(requestedKeys, availableKeys)
                        // supportedKeys becomes the key set of a non-empty result, so an empty set
                        // ends the branch here before any sizes are queried.
                        if (supportedKeys.isEmpty()) {
                            result = VideoQualityResult()
                        } else {
                            // 34 is ImageFormat.PRIVATE
                            val outputSizes = capabilities.getOutputSizes(34)
                            val allowedSizes = CollectionsKt.e0(outputSizes)
                            VideoQuality.defaultQuality
                            // Only the candidates that are VideoQuality instances are kept; any
                            // other entry is dropped silently.
                            val candidates = ArrayList<Any?>(VideoQuality.candidates)
                            val qualities = ArrayList<VideoQuality>()
                            for (candidate in candidates) {
                                if (candidate is VideoQuality) {
                                    qualities.add(candidate)
                                }
                            }
                            // Each quality is paired with its first size that the camera accepts
                            val matches = ArrayList<Pair<VideoQuality, Size>>()
                            for (quality in qualities) {
                                var match: Size? = null
                                // Sizes are tried in the quality's own order, and the first one
                                // that is in allowedSizes and accepted by the validator wins.
                                // Example: sizes [1920x1080, 1280x720] where only 1280x720 is
                                // allowed give 1280x720. A quality with no such size is left out.
                                for (candidateSize in quality.sizes) {
                                    val size = candidateSize as Size
                                    if (allowedSizes.contains(size) && validator.isSupported(size.width, size.height)) {
                                        match = size
                                        break
                                    }
                                }
                                if (match != null) {
                                    matches.add(Pair(quality, match))
                                }
                            }
                            val sizeByQuality = MapBuilders.fromPairs(matches)
                            // Even with supported keys, the result is empty unless at least one
                            // quality matched a size.
                            result = if (sizeByQuality.isEmpty()) VideoQualityResult() else VideoQualityResult(supportedKeys, sizeByQuality)
                        }
                    }
                }
                result
            }
            6 -> {
                `MoEActivity$onCreate$4`.b(
                    p as MoEActivity,
                    s as String
                )
            }
            // Wraps the map in an AttributesUpdate and sends it through the sink; the branch
            // returns Unit whatever send returns.
            7 -> {
                (p as EventSink).send(AttributesUpdate(s as LinkedHashMap<String?, Any?>))
                Unit
            }
            8 -> {
                MoEPushWorker.b(
                    p as MoEPushWorker,
                    s as String
                )
            }
            // Passes secondary to the callback unchanged and discards the callback's return value.
            9 -> {
                (p as Function1<Any?, Unit?>).invoke(s)
                Unit
            }
            10 -> {
                (p as Function1<Any?, Unit?>).invoke(s as CallbackValue?)
                Unit
            }
            11 -> {
                "TriggerEvaluator_3.0.0_ModuleCacheManager notifyTriggerEvaluationFailed() : module = $p, campaignIds = $s"
            }
            12 -> {
                "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignPath() : module = $p, campaignId = $s"
            }
            13 -> {
                "TriggerEvaluator_3.0.0_ModuleCacheManager notifyCampaignEvaluationSuccess() : module = $p, campaignIds = $s"
            }
            14 -> {
                "TriggerEvaluator_3.0.0_ModuleCacheManager addEventToPendingEvents() : module = $p, event = $s"
            }
            15 -> {
                val fractionPair: FractionPair = s as FractionPair
                val y: WidgetPositionState = p as WidgetPositionState
                // The applied x and y are read from the state when invoke() runs, so they can
                // differ from the cached fractions shown beside them.
                y.logTag + " tryRestoreCachedPositionOnce(): restored cached position for campaignId=" + y.campaignId + ", fractions=(" + fractionPair.x.toString() + ',' + fractionPair.y.toString() + "), applied=(" + y.getX().toString() + ',' + y.getY()
                    .toString() + ')'
            }
            // canDrag() is evaluated when invoke() runs, so the message shows the drag state at
            // logging time.
            16 -> {
                "${(p as WidgetPositionState).logTag} syncDisplaySize(): campaignId=${p.campaignId}, displaySize=$s, dragEnabled=${p.canDrag()}"
            }
            17 -> {
                "${(p as WidgetContainerSpec).logTag} createContainer() : Display type of widget is false. Will not create widget. $s"
            }
            18 -> {
                val holder = p as MultiTypeHolder<*, *, *>
                val callback = s as PendingCallback
                // The pending callback runs only if the counter in the holder's second slot reads
                // exactly zero at invoke time; otherwise the branch does nothing and returns Unit.
                if ((holder.second as AtomicCounter).get() == 0) {
                    callback.invoke()
                }
                Unit
            }
            19 -> {
                val holder = p as PushPayloadHolder
                PushInstanceProvider.registry
                // Looks up the controller for the holder's instance and logs a ListenerLogMessage
                // built from its push message listener; the stored context takes no part.
                val listener: PushMessageListener = PushInstanceProvider.controllerFor(holder.instance).listener
                LogHelper.logDefault(listener.a.a(), 0, null, null, ListenerLogMessage(listener, 0), 7)
                Unit
            }
            // Both secondary and its campaignId are cast, so a campaignId that is not a String
            // throws while the message is being built.
            20 -> {
                "PushBase_10.0.0_NotificationHandler handleNotification(): Cannot process, auto-dismiss time elapsed. CampaignId: " + ((s as CampaignPayload).campaignId as String)
            }
            21 -> {
                "InApp_11.0.0_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: $s"
            }
            // The found count comes from primary and the needed count from
            // DigitParser.digitsToParse().
            22 -> {
                "Only found " + (p as Ref.b).a.toString() + " digits in a row, but need to parse " + (s as DigitParser).digitsToParse()
            }
            23 -> {
                // Builds a descriptor named by secondary with the default kind and no type
                // descriptors, passing a CallbackDispatcher5 that wraps the CharsetHolder with the
                // fixed value 28.
                DescriptorBuilders.build(
                    s as String,
                    DescriptorKinds.defaultKind,
                    emptyArray<TypeDescriptor>(),
                    CallbackDispatcher5(p as CharsetHolder, 28)
                )
            }
            24 -> {
                OptionMenuKt.d(
                    p as (OptionMenuType) -> Unit,
                    s as OptionMenuType
                )
            }
            25 -> {
                // Tag 25 hides the empty state and shows the content before touching the adapter,
                // so the content is shown even when the adapter is null. The order is inserted at
                // index 0.
                val fragment = p as OrderListFragment
                val order = s as Order?
                (fragment.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                // The scroll call after this block runs whether or not an adapter exists.
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.items.add(0, order)
                    adapter.notifyItemRangeInserted(1, 1)
                    adapter.notifyItemRangeChanged(1, adapter.itemCount)
                }
                (fragment.binding.recyclerView as NoChildStateRecyclerView).o0(0)
                Unit
            }
            26 -> {
                val fragment = p as OrderListFragment
                val orders = s as List<Order?>
                (fragment.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                val adapter = fragment.adapter
                if (adapter != null) {
                    // The old count is read before items is replaced. Positions 1 to count minus 1
                    // are then reported as removed, so position 0 is never reported and nothing is
                    // reported for a count of 0 or 1. Example: a count of 5 reports positions 1 to
                    // 4.
                    val itemCount = adapter.itemCount
                    adapter.items = ArrayList()
                    if (itemCount > 1) {
                        adapter.notifyItemRangeRemoved(1, itemCount - 1)
                    }
                    adapter.addItems(orders)
                    Unit
                } else {
                    // With no adapter the orders are dropped and the branch returns null instead
                    // of Unit.
                    null
                }
            }
            27 -> {
                "InApp_11.0.0_Parser \n $s"
            }
            28 -> {
                // Like tag 25 but for futures orders: the order goes to index 0, and the whole
                // list is redrawn with notifyDataSetChanged instead of ranged notifications.
                val fragment = p as FuturesOpenOrdersFragment
                val order = s as FuturesOrder?
                (fragment.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.items.add(0, order)
                    adapter.notifyDataSetChanged()
                }
                (fragment.binding.recyclerView as NoChildStateRecyclerView).o0(0)
                Unit
            }
            else -> {
                // Every tag not matched above lands here and replaces the futures open order list.
                val fragment = p as FuturesOpenOrdersFragment
                val orders = s as List<FuturesOrder?>
                (fragment.binding.emptyStateView as EmptyStateView).visibility = View.INVISIBLE
                (fragment.binding.contentLayout as ConstraintLayout).visibility = View.VISIBLE
                val adapter = fragment.adapter
                if (adapter != null) {
                    // The orders are copied into a new ArrayList, so later changes to the caller's
                    // list don't reach the adapter's items.
                    adapter.items = ArrayList(orders)
                    adapter.notifyDataSetChanged()
                    Unit
                } else {
                    null
                }
            }
        }
    }
}
