package unnamed

/** Hears a tap on a WalletBalanceView row; [isDeposit] is true when its action reads "deposit". */
interface WalletBalanceListener {
    fun onButtonClick(isDeposit: Boolean)
}
