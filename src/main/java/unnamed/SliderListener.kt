package unnamed

/**
 * Told by a trade slider about the user's changes: a settled value, each value while dragging, and
 * the start and end of a touch.
 */
interface SliderListener {
    fun onValueChange(value: Float)

    fun onDragValueChange(value: Float)

    fun onSliderTouchStart()

    fun onSliderTouchEnd()
}
