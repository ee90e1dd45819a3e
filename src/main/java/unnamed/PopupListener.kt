package unnamed

/** Told when a popup's main action button is tapped (e.g. the updated terms popup's accept). */
fun interface PopupListener {
    fun onPrimaryAction()
}
