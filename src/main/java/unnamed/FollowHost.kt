package unnamed

/** Who shows the follow-us sheet: told the link of the network the user picked (null: none). */
fun interface FollowHost {
    fun onLinkSelected(link: String?)
}
