package unnamed

/** The sent-gift details screen as its presenter sees it. */
interface SentGiftDetailsView : BaseView
