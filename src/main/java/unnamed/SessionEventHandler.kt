/*
 * Reacts to session events by sending session-duration and session requests built from the current
 * app id and user ids, and by storing the current timezone in a properties model. start registers
 * the handler with the subscription manager, after which it receives onSessionEnded and the
 * timezone calls.
 */
package unnamed

class SessionEventHandler(
    val sessionRepository: ActionCardRepository,
    val subscriptionManager: SubscriptionManager,
    val appIdProvider: ConfigNotificationModule,
    val userProvider: IdentityModelStore,
    val timezoneProvider: PropertiesHolder,
    val settings: SessionSettings
) : PermissionRequestHandler, SubscriptionHost {

    override fun start() { subscriptionManager.register(this) }

    override fun onSessionEnded(duration: Long) {
        // Duration arrives in milliseconds and is truncated to whole seconds, so 1999 gives 1.
        val durationS = duration / 1000
        // Out-of-range durations are only logged; the request is still sent.
        if (durationS < 1 || durationS > 86400) {
            Logging.log(LogLevel.INFO, "SessionListener.onSessionEnded sending duration of $durationS seconds", null)
        }
        val durationRequest = SessionDurationRequest(
            appIdProvider.model().appId,
            userProvider.model().onesignalId,
            userProvider.model().externalId,
            durationS
        )
        SessionSender.send(sessionRepository, durationRequest)
        TrackingUtils.invokeWith(SessionDurationSuspendLambda(this, durationS, null), true)
    }

    override fun updateTimezone() {
        val timezoneModel = timezoneProvider.model()
        timezoneModel.setField("timezone", TimezoneInfo.current())
        val sessionRequest = SessionRequest(
            appIdProvider.model().appId,
            userProvider.model().onesignalId,
            userProvider.model().externalId
        )
        sessionRepository.enqueue(sessionRequest, true)
    }

    override fun refreshTimezone() {
        val timezoneModel = timezoneProvider.model()
        timezoneModel.setField("timezone", TimezoneInfo.current())
    }

}
