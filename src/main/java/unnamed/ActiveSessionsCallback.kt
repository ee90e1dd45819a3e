package unnamed

/** The active sessions screen as the sessions it lists see it (ActiveSessionsActivity); it asks nothing of it yet. */
interface ActiveSessionsCallback
