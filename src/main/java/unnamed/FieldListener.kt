package unnamed

/**
 * Told by an amount or price field of a trade form what the user does with it: typing, the percent
 * slider, focus, and the minus / plus steppers.
 */
interface FieldListener {
    fun onInputChanged()

    fun onSliderMoved()

    fun onSliderDragStart()

    fun onSliderDragEnd()

    fun onFocusGained()

    fun onFocusLost()

    fun onDecrement()

    fun onIncrement()
}
