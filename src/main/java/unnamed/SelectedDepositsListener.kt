package unnamed

/** The screen that shows a SelectedPendingDepositsView and hears about its selected deposits. */
interface SelectedDepositsListener {
    /** A deposit was unticked and dropped from the view's selectedDeposits. */
    fun updateSelectedDeposits()
}
