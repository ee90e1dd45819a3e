/*
 * One Function0 that runs one of several unrelated actions, chosen by the id given at
 * construction. Each branch casts the three untyped captured values to the types it needs, so a
 * mismatched id and captures fail with ClassCastException on invoke. The branches build a
 * notification page, format log messages, pass user identification on to other trackers, wrap
 * construction inputs, build a capture mode, emit an attribute event, or record worker progress in
 * a database transaction. Depending on the branch, the result is Unit, a built object, a string or
 * null.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class SwitchingFunction0(val captured1: Any?, val captured2: Any?, val captured3: Any?, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.id) {
            0 -> { val shuffledIds = captured1 as LocationInfo?
    val messageState = captured2 as MessageState
    val repo = captured3 as NotificationRepository
    // When there is a starting item, the timestamp is moved back one window before collecting; for
    // example, 500 with a window of 50 starts the page at 450.
    if (shuffledIds != null) { messageState.setTimestamp(messageState.timestampOf(shuffledIds) - messageState.windowSize) }
    val page = ListBuilder.collect(messageState, null, messageState.windowSize, null)
    // The first collected entry's groupOffset selects the follow-on groups. On an empty page this
    // is null, and null is still passed to findByGroupKey.
    val groupKeys = page.firstOrNull()?.groupOffset
    var nextGroups = repo.findByGroupKey(groupKeys)

    // When there is both a group key and some matching groups, a header frame is put ahead of
    // them. It carries the last group's key and that offset, with no content.
    if (groupKeys != null && nextGroups.isNotEmpty()) {
        val shuffledIds = nextGroups.last()
        nextGroups = nextGroups.toList().let {
            listOf(ComposeStackTraceFrame(
                groupKey = shuffledIds.groupKey,
                content = null,
                groupOffset = groupKeys)) + it
        }
    }

    return NotificationPage(
        notifications = page + nextGroups,
        totalCount = repo.count()
    ) }
            1 -> { val context = captured1 as PushHandler
    val currentInfo = captured2 as IncomingEvent
    val dismissCampaignsSet = captured3 as Set<*>
    return "InApp_11.0.0_PushToInAppEventTriggerHandler getCampaignsToDismissForIncoming() : incoming=${currentInfo.campaign.id}, toDismiss=$dismissCampaignsSet" }
            2 -> { val holder = captured1 as AnalyticsHolder2
    val onComplete = captured2 as (() -> Any?)?
    val externalId = captured3 as AuthMethod
    val remoteCount = holder.campaigns()
    val internalTracker = holder.tracker as AnalyticsTracker2?
    val total = remoteCount.count { it != internalTracker }
    // With no other trackers, the completion runs at once and nothing is identified.
    if (total == 0) {
        onComplete?.invoke()
    } else {
        // The atomic counter tolerates callbacks on any thread. Only the callback that brings the
        // count to total invokes onComplete, so with a total of 2 it is the second.
        val currentCount = AtomicInteger(0)
        holder.campaigns().forEach {
            if (it != internalTracker) {
                // The internal tracker is asserted non-null here, because its distinct id is
                // forwarded to every other tracker.
                it.identifyUser(internalTracker!!.getDistinctId(), externalId) {
                    // completes once every other tracker has reported back
                    if (currentCount.incrementAndGet() == total)
                        onComplete?.invoke()
                }
            }
        }
    }
    return Unit }
            3 -> { val context = captured1 as Context
    val params = captured2 as AdRequest
    val adParams = captured3 as Module
    return InitializerViewModel.ContextHolder(
        context = context,
        adRequest = params,
        currentModules = adParams
    ) }
            4 -> { val configState = captured1 as LazyConfigState
    val buildMode = captured2 as ModeFactory
    val currentModes = captured3 as Environment2
    val customModeInt =
        if (configState.getStatusLazy().value.isActive) configState.getConfigLazy().value as CaptureSessionConfig?
        else null
    val intVal: Int
    if (customModeInt != null) {
        intVal = customModeInt.sessionType
        if (intVal != 0 && intVal != 1) {
            if (intVal == 0 || intVal == 1) {
                Log.e(
                    "CXCP",
                    "Custom operating mode $intVal conflicts with " +
                        "standard modes"
                )
                CastFailures.fail("kotlin.Unit")
                return null
            }
        }
    } else {
        intVal = 0
    }
    // The capture and repeating requests are read from their lazy holders at the moment of this
    // call.
    return buildMode.create(
        intVal,
        customModeInt,
        false,
        currentModes,
        null,
        configState.getCaptureRequests().value,
        configState.getRepeatingRequests().value
    ) }
            5 -> { val stringValue = captured1 as EventSink?
    val key = captured2 as UserAttribute
    val result = captured3 as Ref.ObjectRef<UserAttribute>
    // Nothing is emitted when the sink is null. The level comes from the referenced attribute, not
    // from key.
    stringValue?.emit(
        Event.StandardAttribute(
            name = key.name,
            value = key.value,
            level = result.element.level
        )
    )
    return Unit }
            6 -> { val notifier = captured1 as SessionNotifier
    val current = captured2 as UserIdentity
    val previous = captured3 as Map<String, UserIdentity>
    return (notifier.tag as String) + " onUserIdentityUpdated() : current: ${current}, previous:${previous}" }
            else -> { val workSpec = captured1 as WorkerTask
    val id = captured2 as UUID
    val data = captured3 as ConfigValue
    val strId = id.toString()
    val tag: String = WorkerTask.TAG
    val message = "Updating progress for $id ($data)"
    WorkLog.get().debug(tag, message)
    val workDatabase = workSpec.workDatabase
    // setTransactionSuccessful is reached only on paths that do not throw, so an error ends the
    // transaction without marking it successful.
    workDatabase.beginTransaction()
    try {
        val workSpecDao = workDatabase.workSpecDao()
        val spec = workSpecDao.getWorkSpec(strId)
        if (spec == null) {
            // A missing spec is logged by the catch below and rethrown to the caller.
            throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
        } else {
            // Progress is stored only for a RUNNING spec. Other states log a warning, yet the
            // outer transaction is still marked successful.
            if (spec.state == WorkState.RUNNING) {
                val progress = NamedConfig(strId, data)
                val progressDao = workDatabase.workProgressDao()
                // The insert runs through TransactionRunner on the progress DAO's own database
                // handle.
                TransactionRunner.runInTransaction(progressDao.database, false, true) {
                    progressDao.insert(progress)
                }
            } else {
                val message1 = "Ignoring setProgressAsync(...). WorkSpec ($strId) is not in a RUNNING state."
                WorkLog.get().warning(WorkerTask.TAG, message1)
            }
            workDatabase.setTransactionSuccessful()
        }
    } catch (e: Throwable) {
        val message2 = "Error updating Worker progress"
        WorkLog.get().error(WorkerTask.TAG, message2, e)
        throw e
    } finally {
        // The transaction is ended in finally, after success and failure alike.
        workDatabase.endTransaction()
    }
    return null }
        }
    }
}
