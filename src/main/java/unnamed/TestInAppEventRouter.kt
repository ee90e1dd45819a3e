/*
 * Routes test in-app trigger events for one SDK host. Each event is checked against the stored
 * test session and campaign, then dropped, queued in pendingEvents, or recorded in the state's
 * event list. flushPendingEvents later takes the queued events out in one batch and hands each one
 * to the host's task handler as a background job. handleTrigger is synchronized on the router,
 * while pendingEvents is a synchronized list, so flushing locks only the list.
 */
package unnamed

import java.util.Collections

class TestInAppEventRouter(val host: SdkContext) {
    /**
     * Holds events kept back while deferral is on or while no campaign is loaded; handleTrigger
     * writes to it and flushPendingEvents drains it.
     */
    val pendingEvents: MutableList<TriggerEvent> = Collections.synchronizedList(ArrayList())

    val triggerEvents: Set<String> = setOf(
        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
        "SHOW_NUDGE_TRIGGERED",
        "SHOW_SELF_HANDLED_TRIGGERED",
        "SHOW_INAPP_TRIGGERED"
    )

    fun flushPendingEvents() {
        LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 0), 7)

        // Copying and clearing under the list's own lock means an event added at the same time
        // lands in exactly one batch. Scheduling runs after the lock is released.
        val eventsToProcess = synchronized(pendingEvents) {
            val copy = ArrayList(pendingEvents)
            pendingEvents.clear()
            copy
        }

        eventsToProcess.forEach { event ->
            scheduleProcessing(event)
        }
    }

    @Synchronized
    fun handleTrigger(event: TriggerEvent) {
        // Checks run in a fixed order and the first match wins. With no session, the event is
        // dropped. With deferral on, it is queued. A trigger name with no campaign is queued. An
        // ineligible event is dropped, and so is one whose session is over an hour old. Otherwise
        // the event is recorded. Any throwable is caught and logged, not propagated.
        try {
            LogDispatcher.log(
                host.logger(), 0, null, null,
                TestInAppEventLogMessage(
                    this,
                    event,
                    0
                ),
                7
            )

            val config = TestInAppRepository.configFor(host)

            val storage = TestInAppRepository.stateFor(host)

            val pendingBatch = storage.session
            if (pendingBatch == null) {
                LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 1), 7)
                return
            }

            if (config.deferEvents) {
                LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 2), 7)

                pendingEvents.add(event)
                return
            }

            val currentEvent = storage.campaign
            if (currentEvent == null && triggerEvents.contains(event.name)) {
                LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 3), 7)

                pendingEvents.add(event)
                return
            }

            if (!isEligible(event, currentEvent)) {
                LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 4), 7)
                return
            }

            // Sessions older than one hour no longer accept events
            val session = storage.session
            // The comparison is strict: a session started exactly 3,600,000 ms ago still accepts
            // the event, but one started 3,600,001 ms ago does not.
            if (session != null &&
                System.currentTimeMillis() - session.startTime > 3_600_000L
            ) {
                LogDispatcher.log(host.logger(), 0, null, null, RouterLogMessage(this, 5), 7)
                return
            }

            addEvent(event, storage)

            LogDispatcher.log(
                host.logger(), 0, null, null,
                TestInAppEventLogMessage(
                    this,
                    event,
                    1
                ),
                7
            )

        } catch (th: Throwable) {
            LogDispatcher.log(host.logger(), 1, th, null, RouterLogMessage(this, 6), 4)
        }
    }

    fun isEligible(event: TriggerEvent, currentEvent: TestCampaign?): Boolean {
        LogDispatcher.log(host.logger(), 0, null, null, EventCheckLogMessage(this, event, 1), 7)

        // A null campaign fails all four named checks, while any other event name is always
        // eligible.
        return when (event.name) {
            "SHOW_INAPP_TRIGGERED" -> {
                // Accept only a general POP_UP or FULL_SCREEN campaign
                currentEvent?.campaignType == "general" &&
                  (currentEvent.meta.templateType == "POP_UP" || currentEvent.meta.templateType == "FULL_SCREEN")
            }
            "SHOW_NUDGE_TRIGGERED" -> {
                // Accept only a general NON_INTRUSIVE campaign
                currentEvent?.campaignType == "general" &&
                  currentEvent.meta.templateType == "NON_INTRUSIVE"
            }
            "SHOW_SELF_HANDLED_TRIGGERED" -> {
                // Accept only a general SELF_HANDLED campaign
                currentEvent?.campaignType == "general" &&
                  currentEvent.meta.templateType == "SELF_HANDLED"
            }
            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED" -> {
                // Only accept if current campaign is smart
                currentEvent?.campaignType == "smart"
            }
            else -> true
        }
    }

    fun addEvent(event: TriggerEvent, storage: TestInAppState) {
        LogDispatcher.log(host.logger(), 0, null, null, EventCheckLogMessage(this, event, 2), 7)

        // The properties' attributes must be an AttributeMap; any other type throws
        // ClassCastException, which handleTrigger catches and logs.
        val testEvent = TestInAppEventRecord(
            event.name,
            (event.properties.attributes as AttributeMap).build(),
            event.eventData,
            TimeProvider.now()
        )

        storage.events.add(testEvent)
    }

    fun scheduleProcessing(event: TriggerEvent) {
        val sdk = host

        LogDispatcher.log(sdk.logger(), 0, null, null, SharedLogMessage(this, 16), 7)

        sdk.taskHandler().execute(
            BackgroundJob(
                "TEST_IN_APP_EVENT_PROCESS_JOB",
                false,
                ActionRunnable(
                    11,
                    this,
                    event
                )
            )
        )
    }
}
