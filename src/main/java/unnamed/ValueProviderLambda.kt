/*
 * A zero-argument function that returns the holder's current value on every call.
 */
package unnamed

class ValueProviderLambda(private val holder: ValueHolder) : Function0<Any?> {
    override fun invoke(): Any? = holder.value
}
