package unnamed

/** The screen that shows a SelectedPendingDepositsView and hears about its selected deposits. */
interface SelectedDepositsListener
