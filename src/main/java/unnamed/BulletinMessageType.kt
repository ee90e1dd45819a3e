package unnamed

/** How a bulletin message's text is given; [type] is its "messageType" string. */
enum class BulletinMessageType(val type: String) {
    TEXT("text")
}
