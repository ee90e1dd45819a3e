package unnamed

/** The kinds of bulletin content item; [value] is the "type" string of the item's JSON. */
enum class BulletinItemType(val value: String) {
    TITLE("title"),
    MESSAGE("message"),
    MEDIA("media"),
    BULLET_POINT("bullet_point"),
    ACTION_BUTTON("action_button"),
    LINK_ACTION_BUTTON("link_action_button"),
    SEPARATOR("separator"),
    EXPANDABLE_ITEM("expandable_item")
}
