package unnamed

/** Hears the slide-to-confirm control reach its end (SlideToActionControl). */
fun interface SlideToActionListener {
    fun onSlideComplete()
}
