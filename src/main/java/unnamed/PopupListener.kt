package unnamed

/** Hears a popup view's main button (UpdatedTermsPopupView). */
interface PopupListener {
    fun onPrimaryAction()
}
