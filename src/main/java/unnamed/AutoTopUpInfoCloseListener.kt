package unnamed

/** Close button of the auto top-up info dialog that the adjust margin sheet shows (held in infoDialog). */
class AutoTopUpInfoCloseListener(@JvmField val marginView: AdjustMarginView) : AutoTopUpInfoListener {
    override fun closeClicked() {
        marginView.infoDialog?.dismiss()
    }
}
