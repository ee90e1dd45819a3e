package unnamed

/** The greeting at the top of the customer support list: a heading and a short text under it. */
class SupportHeaderItem(private val title: String?, private val description: String?) : BulletinItem() {
    fun getTitle() = title

    fun getDescription() = description
}
