package unnamed

/** Told by a price field's steppers: one step up or down, the price reset to the typed value, and the stepper released. */
interface PriceStepperListener {
    fun resetPrice()

    fun onPriceUp()

    fun onPriceDown()

    fun onStepperReleased()
}
