package unnamed

/** Hears the end of the TDS notice shown before an order is placed. */
interface TdsDialogCallback {
    fun dialogDismissed()
}
