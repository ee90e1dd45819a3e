/*
 * Moves stored in-app interaction events into queued batches and uploads those batches, with both
 * steps run under one shared lock. start checks a cache flag, then runs syncPendingEvents before
 * uploadStoredEvents, so batches queued in a call are uploaded in that same call.
 * syncPendingEvents first has persistLegacyEvents write the in-memory pending events out as stored
 * records. It then repeatedly turns all stored records into one batch tagged with a cached state
 * and deletes those records. uploadStoredEvents sends the queued batches one at a time and deletes
 * each one after it uploads, and every method logs and swallows its failures instead of throwing.
 */
package unnamed

import android.content.Context

class EventUploader(val config: AdRequest) {
    /**
     * Holds the state attached to the last queued batch; it is compared with the cached state to
     * decide whether a batch with no records is still queued.
     */
    var lastState: on6? = null
    /**
     * Held by both syncPendingEvents and uploadStoredEvents, so a batch is never being uploaded
     * while batches are built or records deleted.
     */
    val lock = Any()

    /** Migrates pending interaction data and then uploads the stored event queue. */
    fun start(context: Context) {
        try {
            this.config.logger.log { "start() : " }
            // When this cache flag is set, the call neither syncs nor uploads anything.
            if (InAppRepositoryProvider.getCache(this.config).skipEventSync) {
                this.config.logger.log { "start() : " }
                return
            }
            // Sync runs first so the upload that follows picks up any batch it queues.
            this.syncPendingEvents(context)
            this.uploadStoredEvents(context)
        } catch (t: Throwable) {
            this.config.logger.log(1, t) { "start() : " }
        }
    }

    /**
     * Moves stored interaction records into queued event batches while interaction data is available.
     * */
    fun syncPendingEvents(context: Context) {
        // persistLegacyEvents is called from inside this block and does not take the lock itself.
        synchronized(this.lock) {
            try {
                // Returns without touching storage when SessionUtils reports that processing
                // should not happen for this context and config.
                if (!SessionUtils.shouldProcess(context, this.config)) {
                    return
                }

                this.config.logger.log { "migrateInAppInteractionEventIfRequired() : " }
                val repository = InAppRepositoryProvider.getRepository(context, this.config)
                val inAppInteractionData = repository.getInteractionData()
                // Without interaction data no batch can be built, so the method stops; with it,
                // the in-memory events are first written out as stored records.
                if (inAppInteractionData != null) {
                    this.persistLegacyEvents(context)
                } else {
                    this.config.logger.log { "migrateInAppInteractionEventIfRequired() : " }
                    return
                }

                // Each pass queues one batch from all current records and then deletes them; the
                // loop ends only through one of its returns or an exception.
                while (true) {
                    val records = repository.localRepository.getEventRecords()
                    val dst = inAppInteractionData.campaignId
                    val campId = inAppInteractionData.attributes

                    val covidHybridDecisionFromCache = DeviceUtilityWorker.getInstance(
                        context,
                        this.config,
                    ).getCachedState(
                        ConfigProvider.IN_APP,
                        dst
                    )

                    // With no records left, a batch is only queued when the state has changed
                    if (records.isEmpty()) {
                        val previousState = this.lastState
                        this.config.logger.log { "migrateInAppInteractionEventIfRequired() : $covidHybridDecisionFromCache" }
                        var hasStateChanged = false
                        // With no records, a null cached state returns at once; a non-null one
                        // queues an empty batch when lastState is null or differs from it.
                        if (covidHybridDecisionFromCache != null) {
                            if (previousState == null) {
                                this.config.logger.log { "No last segment available,JB not running" }
                                hasStateChanged = true
                            } else {
                                if (covidHybridDecisionFromCache != previousState) {
                                    hasStateChanged = true
                                }
                            }
                        }

                        if (!hasStateChanged) {
                            this.config.logger.log { "migrateInAppInteractionEventIfRequired() : " }
                            return
                        }

                        this.config.logger.log { "migrateInAppInteractionEventIfRequired() : " }
                    }
                    val list = ArrayList<InAppTestEvent>(records.size)
                    for (element in records) {
                        list.add(
                            LazyHolder2.json.b(
                                InAppTestEvent.serializer(),
                                (element as EventRecord).payload,
                            )
                        )
                    }
                    val event = EventBatch(dst, campId, list, covidHybridDecisionFromCache)
                    // Once the records are deleted, the next pass finds none and returns unless
                    // the cached state now differs from this one.
                    this.lastState = covidHybridDecisionFromCache
                    this.config.logger.log { "migrateInAppInteractionEventIfRequired() : " }
                    val queueId = QueuedEvent(-1L, event, AndroidUtils2.generateUniqueId())
                    // A result of -1L counts as a failed save; the records stay stored so a later
                    // call can try again.
                    if (repository.localRepository.saveQueuedEvent(queueId) == -1L) {
                        this.config.logger.log(1) { "persistEvent() : Failed to persist the operations" }
                        return
                    }
                    // The batch is already saved here, so a failed delete stops the method with
                    // both the batch and its records still stored.
                    if (repository.localRepository.deleteEventRecords(records) == -1L) {
                        this.config.logger.log(1) { "migrateInAppInteractionEventIfRequired() : Failed to persist the operations" }
                        return
                    }
                }
            } catch (t: Throwable) {
                this.config.logger.log(1, t) { "migrateInAppInteractionEventIfRequired() : " }
            }
        }
    }

    /** Uploads queued event batches until the queue is empty or an upload fails. */
    fun uploadStoredEvents(context: Context) {
        synchronized(lock) {
            try {
                if (!SessionUtils.shouldProcess(context, this.config)) {
                    return
                }
                this.config.logger.log { "uploadStoredEvents() : " }
                val repository = InAppRepositoryProvider.getRepository(context, this.config)
                while (true) {
                    // The queue is re-read after each full pass; the method returns only when it
                    // comes back empty, when an upload fails or when something throws.
                    val events = repository.localRepository.getQueuedEvents()
                    if (events.isEmpty()) {
                        this.config.logger.log { "uploadStoredEvents() : " }
                        return
                    }

                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val queueEvent: QueuedEvent? = iterator.next()
                        this.config.logger.log {
                            "uploadStoredEvents() : Uploading event " +
                                    queueEvent?.requestId + " " +
                                    queueEvent?.batch
                        }

                        // The metadata carries "foreground" or "background" from
                        // DebugFlags.isForeground, plus the Clock time at the moment of upload.
                        val result = repository.uploadEvent(
                            context,
                            queueEvent!!.requestId,
                            queueEvent.batch,
                            EventMeta(
                                if (DebugFlags.isForeground) {
                                    "foreground"
                                } else {
                                    "background"
                                },
                                Clock.now()
                            )
                        )
                        // A ValueHolder result counts as failure, so the current batch and every
                        // batch after it stay queued for a later call.
                        if (result is ValueHolder<*>) {
                            this.config.logger.log(1) { "uploadStoredEvents() : Upload resulted in failure" }
                            return
                        }

                        // The batch is deleted only after a successful upload, so a crash before
                        // this line leaves it to be sent again.
                        repository.localRepository.deleteQueuedEvent(queueEvent)
                    }
                }

            } catch (t: Throwable) {
                // A ConfigException is logged without its stack trace, while any other throwable
                // is logged with it.
                if (t is ConfigException) {
                    this.config.logger.log(1) { "uploadStoredEvents() : Config Exception. Skipping event upload!" }
                } else {
                    this.config.logger.log(1, t) { "uploadStoredEvents() : " }
                }
            }
        }
    }

    /**
     * Copies the event cache's pending events into stored event records keyed by the interaction's
     * campaign id; nothing is stored when the interaction data or its campaign id is null.
     */
    fun persistLegacyEvents(context: Context) {
        try {
            this.config.logger.log { "persistLegacyEvents() : Will persist the existing events." }
            val eventCache = InAppRepositoryProvider.getEventCache(this.config)

            eventCache.interactionData?.let { interactionData ->
                eventCache.pendingEvents.let { pendingEvents ->
                    interactionData.campaignId?.let { campaignId ->
                        val repository = InAppRepositoryProvider.getRepository(context, this.config)

                        // The copy is iterated, so each event can be removed from the in-memory
                        // list once it is stored.
                        val eventList = ArrayList(pendingEvents)

                        for (event in eventList) {
                            // Timestamps are parsed as UTC, so a missing "Z" suffix is appended
                            val timeText = if (event.timestamp.endsWith("Z")) event.timestamp else "${event.timestamp}Z"
                            // The parsed value's time becomes the timestamp of the stored record.
                            val timeStamp = DateFormatter.parse(timeText).time
                            val json = (LazyHolder2.json.c(
                                ebf.b(
                                    InAppTestEvent.serializer()
                                ), event
                            ) as on6).toString()
                            // Each record holds the parsed time, the campaign id and the event
                            // serialized back to JSON text.
                            val queueEvent = EventRecord(-1, timeStamp, campaignId, json)
                            repository.localRepository.saveEventRecord(queueEvent)
                            // Removal comes after the save, so if a later event throws, the events
                            // already stored are gone from the pending list and the rest stay in
                            // it.
                            pendingEvents.remove(event)
                        }
                    }
                }
            }

        } catch (t: Throwable) {
            // Any failure is logged and swallowed, so syncPendingEvents goes on to read whatever
            // records were stored.
            this.config.logger.log(1, t) { "persistLegacyEvents() : " }
        }
    }
}
