package unnamed

/** An order book row's press events: a press highlights it, its end (tap or not) settles it. */
interface OrderBookRowListener {
    fun onPressStarted()

    fun setActive(z: Boolean)
}
