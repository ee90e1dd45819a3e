package unnamed

import kotlin.jvm.internal.Ref

/** Closes the dialog that shows the INR withdrawal limits popup when its done button is tapped. */
class WithdrawLimitDialogListener(private val dialogRef: Ref.ObjectRef<AppDialog?>) : InrLimitsPopupListener {
    override fun onDoneClicked() {
        dialogRef.element?.dismiss()
    }
}
