package unnamed

/** The received gift screen as its presenter sees it (OpenReceivedGiftDetailsActivity). */
interface GiftDetailsView : BaseView2 {
    /** Shows progress over the accept / reject buttons while an answer is sent. */
    fun showActionsProgress()
}
