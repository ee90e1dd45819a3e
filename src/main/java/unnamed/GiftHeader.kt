package unnamed

/** Section header row of the received gifts list ("Unopened gifts" / "Opened gifts"). */
class GiftHeader : GiftListItem() {
    var title: String? = null
}
