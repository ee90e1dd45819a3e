package unnamed;

/** The kinds of widget an in-app message's layout is built from. */
public enum WidgetType {
    TEXT,
    IMAGE,
    BUTTON,
    RATING,
    CLOSE_BUTTON,
    CUSTOM_RATING,
    FEEDBACK_TEXT,
    VIDEO
}
