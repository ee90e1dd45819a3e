/*
 * Supplies a value by reading the wrapped SizeState's current value on each call and ignores the
 * CompositionLocalMap passed in. Two holders are equal exactly when their states are equal, and
 * hashCode uses the state's hash, so equality and hashing agree.
 */
package unnamed

class DynamicValueHolder(
    private val state: SizeState,
) : DynamicValue {

    override fun getValue(localMap: CompositionLocalMap): Any? {
        return this.state.value
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DynamicValueHolder) {
                val otherHolder = other as DynamicValueHolder
                if (this.state == otherHolder.state) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.state.hashCode()
    }

    override fun toString(): String {
        return "DynamicValueHolder(state=${this.state})"
    }
}
