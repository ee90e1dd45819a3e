package unnamed

/**
 * Told by a futures order field (amount or price) what the user does with it: typing, the amount
 * slider, focus, and the minus / plus steppers.
 */
interface FieldListener2 {
    fun onTextEdited()

    fun onAmountChanged()

    fun onSliderTouchStart()

    fun onSliderTouchEnd()

    fun onFocusGained()

    fun onFocusLost()

    fun onDecrement()

    fun onIncrement()
}
