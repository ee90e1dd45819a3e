package unnamed

/** Horizontal alignment of a bulletin message; [value] is its "messageAlignment" string. */
enum class BulletinAlignment(val value: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right")
}
