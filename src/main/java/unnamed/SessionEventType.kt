package unnamed

/**
 * What set off a sync of the marketing SDK's stored data or a session event.
 */
enum class SessionEventType {
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED,
    USER_SESSION_EXPIRED,
    USER_IDENTIFIER_SET_OR_UPDATE,
    APP_FOREGROUND_PERIODIC_FLUSH
}
