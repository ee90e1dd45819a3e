package unnamed

/** Payload of the analytics worker's control message 7: the client (by token) whose queued messages are dropped. */
class TokenMessage(@JvmField val token: String)
