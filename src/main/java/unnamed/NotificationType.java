package unnamed;

/** The kind of a short message; it picks the message strip's colour. */
public enum NotificationType {
    SUCCESS,
    FAILURE,
    INFO,
    WARNING
}
