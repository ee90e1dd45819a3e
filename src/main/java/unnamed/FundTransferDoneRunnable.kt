package unnamed

/** Tells the fund transfer view's listener (if any) that the transfer has completed. */
class FundTransferDoneRunnable(private val view: FundTransferView) : Runnable {
    override fun run() {
        view.listener?.fundTransferSuccessfullyCompleted()
    }
}
