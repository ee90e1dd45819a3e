package unnamed

/** The sent gifts screen as its presenter sees it (SentGiftsActivity). */
interface SentGiftsView : BaseView
