package unnamed

/** The commands queued for the platform text input service, run in order on the main thread. */
enum class InputEvent {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
