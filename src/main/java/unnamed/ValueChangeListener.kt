package unnamed

/**
 * Told when a value changes: by a take-profit / stop-loss field (no argument; it also reports taps
 * on its minus / plus steppers) and by observable values (with the new value).
 */
interface ValueChangeListener {
    fun onValueChanged()

    /** The new value of an observed holder; listeners that only need the signal get [onValueChanged]. */
    fun onValueChanged(value: Any?) = onValueChanged()

    fun onDecrement()

    fun onIncrement()

    /** A percentage tab of the field was picked (ActionClickListener7); [position] is its index. */
    fun onSelected(position: Int)
}
