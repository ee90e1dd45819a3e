package unnamed

import com.taldaria.wazirx.views.BottomSheetActivity

/**
 * The bonus confirmation's buttons on the withdraw sheet: cancel closes the dialog; withdraw opens
 * the withdraw screen, then closes the dialog.
 */
class WithdrawalBonusConfirmHandler(private val activity: BottomSheetActivity, private val dialog: AppDialog) :
    BonusConfirmActions {

    override fun cancelClicked() {
        dialog.dismiss()
    }

    override fun withdrawClicked() {
        activity.openWithdrawScreen()
        dialog.dismiss()
    }
}
