package unnamed

/** Told when the INR withdrawal limits popup's done button is tapped. */
interface InrLimitsPopupListener {
    fun onDoneClicked()
}
