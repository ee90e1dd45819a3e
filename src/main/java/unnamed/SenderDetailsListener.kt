package unnamed

/** Told when the sender details sheet's button is tapped (its host then closes the sheet). */
fun interface SenderDetailsListener {
    fun onGotItClicked()
}
