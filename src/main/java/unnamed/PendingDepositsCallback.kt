package unnamed

/**
 * The screen that hears the pending deposit rows (SelectPendingDepositsActivity): a tapped
 * deposit's row starts the verification of that deposit on it.
 */
interface PendingDepositsCallback
