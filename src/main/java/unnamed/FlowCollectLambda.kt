package unnamed

// The selector decides whether the event itself or one of its wrappers is emitted
internal suspend fun SharedEventEmitter.emit(context: Int, value: TrackedEvent) {
    // 0 wraps the event as an end, 1 wraps it as a cancel, and any other value emits it unwrapped.
    when (context) {
        0 -> this.emit(TrackedEventEnd(value))
        1 -> this.emit(TrackedEventCancel(value))
        else -> this.emit(value)
    }
}
