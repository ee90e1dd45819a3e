package unnamed

/**
 * Told by a futures order field (amount or price) what the user does with it: typing, the amount
 * slider, focus, and the minus / plus steppers.
 */
interface FuturesOrderFieldListener {
    fun onTextEdited()

    fun onAmountChanged()

    fun onSliderTouchStart()

    fun onSliderTouchEnd()

    fun onFocusGained()

    fun onFocusLost()

    fun onDecrement()

    fun onIncrement()
}
