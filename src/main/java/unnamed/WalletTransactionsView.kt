package unnamed

/** The wallet transactions list as its loader sees it (details.WalletTransactionsFragment). */
interface WalletTransactionsView : BaseView2
