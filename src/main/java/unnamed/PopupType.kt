package unnamed

/** The kind of a popup: how serious a server message is, or which look a popup view has; value is the server's name. */
enum class PopupType(val value: String) {
    ERROR("Error"),
    WARNING("Warning"),
    INFO("Info"),
    SUCCESS("Success"),
    ALERT("Alert"),
    CUSTOM("Custom");
}
