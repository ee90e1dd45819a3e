package unnamed

/** The buttons of the withdrawal bonus confirmation (WithdrawalBonusConfirmView). */
interface BonusConfirmActions {
    fun cancelClicked()

    fun withdrawClicked()
}
