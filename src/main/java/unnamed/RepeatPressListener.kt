package unnamed

/** Told when a press-and-hold on a stepper button starts and ends, so it can repeat its step. */
interface RepeatPressListener {
    fun startRepeating()

    fun stopRepeating()
}
