package unnamed

/** Told when a tab of a tab strip is selected or loses the selection. */
interface TabChangeListener {
    fun onTabSelected(tab: TabItem)

    fun onTabUnselected(tab: TabItem)
}
