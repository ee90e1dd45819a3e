package unnamed;

/** How an AppDialog shows: a centred alert, a bottom sheet, or a notification strip at the top. */
public enum DialogType {
    ALERT,
    BOTTOM_SHEET,
    NOTIFICATION,
    CUSTOM,
    DEFAULT
}
