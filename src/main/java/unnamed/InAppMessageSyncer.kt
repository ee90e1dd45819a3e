/*
 * Keeps the in-app meta for one SDK instance in step with the current user, and decides when a new
 * sync is due. processUserRequest is the entry point. An IMMEDIATE request carrying an event
 * either syncs for the event's user, is skipped when the user is unchanged, or is queued while a
 * sync runs. Any other request resyncs through fetchAndSync only when the state is not ready, the
 * delay has passed or the stored meta has changed. performSync fetches, processes and commits the
 * meta, sets the flags, calls one callback, and then always drains the queue, which loops back
 * into processUserRequest until pendingRequests is empty.
 */
package unnamed

import android.content.Context

/**
 * Syncs in-app meta for the current user and queues identify requests that arrive while a
 * sync is running.
 */
class InAppMessageSyncer(val sdkInstance: AdRequest) {

    companion object {
        /**
         * Fallback delay used when shared preferences hold no stored api sync delay; it is added
         * to the last sync time and compared with Clock.now().
         */
        private const val DEFAULT_API_SYNC_DELAY = 900
        /**
         * Fixed delay for SEGMENT_RE_EVALUATION, measured from lastSegmentSyncTime rather than the
         * stored sync time.
         */
        private const val DEFAULT_SEGMENT_SYNC_DELAY = 180
    }

    /**
     * Monitor held by processUserRequest. JVM monitors are reentrant, so the nested
     * processUserRequest calls made on the same thread while draining the queue don't block.
     */
    val lock = Any()

    // Synchronization state
    var syncInProgress = false
    /**
     * True only after the last performSync succeeded; a failed sync and reset both clear it.
     */
    var ready = false
    var userId: String? = null
    /**
     * userId and identities hold what fetchAndSync last read; an IMMEDIATE event with the same uid
     * and identities skips the sync.
     */
    var identities: Map<String, String>? = EmptyHeaders.EMPTY
    /**
     * The meta read just before the last successful sync; a different currentMeta forces a resync.
     */
    var lastSyncedConfig: PendingBatch? = null
    /**
     * Clock.now() at the last successful SEGMENT_RE_EVALUATION sync; zero makes the next segment
     * check sync once the fixed delay has passed.
     */
    var lastSegmentSyncTime: Long = 0L
    /**
     * Set once any sync attempt ends or the queue is found empty, whether or not the sync
     * succeeded; isReady needs both this and ready.
     */
    var initialized = false

    /**
     * Identify events that arrived while syncInProgress was true; they are taken oldest first, one
     * per drainPendingRequests call.
     */
    val pendingRequests = ArrayList<SessionChangeEvent>()

    /**
     * Reads the current user's identities and unique id and syncs in-app meta for them.
     */
    fun fetchAndSync(
        evaluationTrigger: EvaluationTrigger,
        context: Context,
        onSuccess: Function1<Context, Unit>,
        onFailure: Function1<Context, Unit>
    ) {
        val logger = sdkInstance
        AbstractAndroidBackend.log(
            logger.logger(), 4, null, null,
            LogMessageSupplier2(this, 5), 6
        )

        // The values are kept in fields so that later IMMEDIATE events can be compared with them.
        identities = PushHelper.getInstance(context, logger)
            .core
            .userData
            .getIdentities()

        userId = PushHelper.getInstance(context, logger)
            .core
            .userData
            .getUniqueId()

        AbstractAndroidBackend.log(
            logger.logger(), 4, null, null,
            MetaSyncLogMessage(this, 2), 6
        )

        // No user attributes are sent on this path.
        val inputData = UserIdentifiers(
            uniqueId = userId,
            identities = identities,
            userAttributes = null
        )

        performSync(context, inputData, onSuccess, onFailure, evaluationTrigger)
    }

    /** Whether a sync has finished and the last one succeeded. */
    fun isReady(): Boolean = initialized && ready

    /** Clears the sync state. */
    fun reset() {
        AbstractAndroidBackend.log(
            sdkInstance.logger(), 0, null, null,
            LogMessageSupplier2(this, 4), 7
        )
        // Clearing initialized makes isReady false, so the next non-immediate request resyncs
        // regardless of timing.
        initialized = false
        ready = false
        userId = null
        identities = null
        lastSegmentSyncTime = 0L
    }

    fun processUserRequest(
        context: Context,
        evaluationTrigger: EvaluationTrigger,
        sessionChangeEvent: SessionChangeEvent?,
        onSuccess: Function1<Context, Unit>,
        onFailure: Function1<Context, Unit>
    ) {
        synchronized(lock) {
            AbstractAndroidBackend.log(
                sdkInstance.logger(), 0, null, null,
                DispatchingFunction0(this, sessionChangeEvent, evaluationTrigger, 4),
                7
            )

            // Only an IMMEDIATE trigger with a non-null event takes the identify path; IMMEDIATE
            // with a null event falls to the timed check.
            if (evaluationTrigger == EvaluationTrigger.IMMEDIATE && sessionChangeEvent != null) {
                // Handle immediate new identify request
                if (syncInProgress) {
                    AbstractAndroidBackend.log(
                        sdkInstance.logger(), 4, null, null,
                        LogMessageSupplier2(this, 2), 6
                    )
                    // The queued event is picked up by drainPendingRequests in performSync's
                    // finally block once the running sync ends.
                    pendingRequests.add(sessionChangeEvent)
                    AbstractAndroidBackend.log(
                        sdkInstance.logger(), 4, null, null,
                        MetaSyncLogMessage(this, 1), 6
                    )
                    return
                }

                val newUserId = userId
                val newIdentities = identities
                val eventIdentities = sessionChangeEvent.attributes.getMap("identities")

                // Example: event uid "u1" with the same identities map as the last fetch means the
                // user is unchanged, so no sync runs and the next queued event is tried instead.
                if (sessionChangeEvent.attributes.getString("uid") == newUserId && eventIdentities == newIdentities) {
                    AbstractAndroidBackend.log(
                        sdkInstance.logger(), 4, null, null,
                        DispatchFunction0(21, this, evaluationTrigger), 6
                    )
                    drainPendingRequests(evaluationTrigger, context, onSuccess, onFailure)
                    return
                }

                // Syncs with the event's identifiers directly; the userId and identities fields
                // are not updated on this path.
                val userIdentifiers = UserIdentifierMapper.fromEvent(sessionChangeEvent)
                performSync(context, userIdentifiers, onSuccess, onFailure, evaluationTrigger)

            } else {
                // Handle sync request based on last sync time and config
                AbstractAndroidBackend.log(
                    sdkInstance.logger(), 0, null, null,
                    LogMessageSupplier2(this, 3), 7
                )

                val storage =
                    Analytics2.getRepository(context, sdkInstance)
                val pendingBatch = storage.currentMeta()


                // SEGMENT_RE_EVALUATION uses the in-memory timestamp and the fixed 180 delay;
                // every other trigger reads both values from shared preferences, with defaults of
                // 0 and 900.
                val (lastSyncTime, delayTime) = when (evaluationTrigger) {
                    EvaluationTrigger.SEGMENT_RE_EVALUATION -> {
                        lastSegmentSyncTime to DEFAULT_SEGMENT_SYNC_DELAY.toLong()
                    }
                    else -> {
                        val storageCommand = (storage.localStore.preferences as Database2).sharedPreferences
                        val lastSync = storageCommand.getLong("inapp_last_sync_time", 0L)
                        val delay = storageCommand.getLong("inapp_api_sync_delay", DEFAULT_API_SYNC_DELAY.toLong())
                        lastSync to delay
                    }
                }

                val recordListCopy = Clock.now()
                val isReady = isReady()

                AbstractAndroidBackend.log(
                    sdkInstance.logger(), 4, null, null,
                    SyncRequiredMessage(this, delayTime, lastSyncTime, recordListCopy), 6
                )

                // Example: with last sync 1000 and delay 900, no sync runs at now 1900, because
                // 1900 < 1900 is false, unless the state is not ready or the meta changed. At 1901
                // fetchAndSync runs. When no condition holds, neither callback is invoked.
                if (!isReady || lastSyncTime + delayTime < recordListCopy || lastSyncedConfig != pendingBatch) {
                    fetchAndSync(evaluationTrigger, context, onSuccess, onFailure)
                    return
                }
            }
        }
    }

    /**
     * Syncs in-app meta for the given user, then processes queued requests.
     */
    fun performSync(
        context: Context,
        userIdentifiers: UserIdentifiers,
        onSuccess: Function1<Context, Unit>,
        onFailure: Function1<Context, Unit>,
        evaluationTrigger: EvaluationTrigger
    ) {
        val logger = sdkInstance
        try {
            AbstractAndroidBackend.log(
                logger.logger(), 0, null, null,
                DispatchFunction0(22, this, userIdentifiers), 7
            )

            // Marks the sync as busy so that identify events arriving meanwhile are queued.
            syncInProgress = true

            val storage =
                Analytics2.getRepository(context, logger)

            // Meta captured before fetching; on success it becomes lastSyncedConfig for the
            // staleness check in processUserRequest.
            val pendingBatch = storage.currentMeta()

            storage.fetchMeta(
                formFactor = AndroidUtils2.getDeviceFormFactor(context),
                isLocationPresentInManifest = AndroidUtils2.isEnabled(context),
                uniqueDeviceId = DeviceIdProvider.get(context, logger),
                userIdentifiers = userIdentifiers,
                currentMeta = pendingBatch
            )
            // process and then commit run after fetchMeta; a throw from any of these skips the
            // success flags and lands in the catch.
            storage.process()
            storage.commit()

            Analytics2.getController(
                context,
                logger
            ).refresh()

            // The success flags are set before onSuccess, so the callback already sees isReady()
            // as true.
            ready = true
            if (evaluationTrigger == EvaluationTrigger.SEGMENT_RE_EVALUATION) {
                AbstractAndroidBackend.log(
                    logger.logger(), 0, null, null,
                    LogMessageSupplier2(this, 6), 7
                )
                lastSegmentSyncTime = Clock.now()
            }
            syncInProgress = false
            initialized = true
            lastSyncedConfig = pendingBatch
            onSuccess.invoke(context)
        } catch (throwable: Throwable) {
            // Only a failed sync request builds the TEST_INAPP_META_SYNC_FAIL event, and it is
            // reported only when an event sender exists; the other two branches just log.
            if (throwable is SyncRequestFailedException) {
                AbstractAndroidBackend.log(
                    logger.logger(), 1, throwable, null,
                    SyncFailureLogMessage(this, 28), 4
                )
                val rtcEvent = InAppEvent("TEST_INAPP_META_SYNC_FAIL", EventIds.forInstance(logger))
                AbstractAndroidBackend.log(
                    logger.logger(), 0, null, null,
                    TestInAppEventTrackingLogSupplier(rtcEvent), 7
                )

                val eventSender = Analytics2.getState(logger).eventSender

                if (eventSender == null) {
                    AbstractAndroidBackend.log(
                        logger.logger(), 0, null, null,
                        LogMessageSupplier6(10), 7
                    )
                } else {
                    Analytics2.getReporter(logger).report(rtcEvent)
                }

            } else if (throwable is SyncNotAllowedException) {
                AbstractAndroidBackend.log(
                    logger.logger(), 1, null, null,
                    SyncFailureLogMessage(this, 29), 6
                )
            } else {
                AbstractAndroidBackend.log(
                    logger.logger(), 1, throwable, null,
                    LogMessageSupplier2(this, 0), 4
                )
            }
            // initialized stays true while ready is false, so isReady() returns false and the next
            // timed request resyncs.
            ready = false
            syncInProgress = false
            initialized = true
            onFailure.invoke(context)
        } finally {
            // Process any pending requests
            drainPendingRequests(EvaluationTrigger.IMMEDIATE, context, onSuccess, onFailure)
        }
    }

    /**
     * Processes the next queued request, or marks syncing as finished when none is queued.
     */
    fun drainPendingRequests(
        evaluationTrigger: EvaluationTrigger,
        context: Context,
        onSuccess: Function1<Context, Unit>,
        onFailure: Function1<Context, Unit>
    ) {
        val logger = sdkInstance
        try {
            AbstractAndroidBackend.log(
                logger.logger(), 0, null, null,
                MetaSyncLogMessage(this, 0), 7
            )

            // An empty queue ends the chain of syncs; this is where syncInProgress is cleared
            // after nested processing.
            if (pendingRequests.isEmpty()) {
                syncInProgress = false
                initialized = true
                return
            }

            // Takes the oldest event. processUserRequest may sync it, and that sync's finally
            // drains again, so the queue empties through recursion.
            val rtcEvent = pendingRequests.removeAt(0)
            processUserRequest(context, evaluationTrigger, rtcEvent, onSuccess, onFailure)
        } catch (throwable: Throwable) {
            AbstractAndroidBackend.log(
                logger.logger(), 1, throwable, null,
                LogMessageSupplier2(this, 1), 4
            )
        }
    }
}
