package unnamed

/** How a bulletin bullet point is drawn; [type] is the "bulletType" string of its JSON. */
enum class BulletinBulletType(val type: String) {
    UNICODE("unicode"),
    IMAGE("image")
}
