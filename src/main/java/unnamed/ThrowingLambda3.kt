/*
 * A one-argument function that never returns, because each call throws the error ErrorFactory
 * builds from its argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThrowingLambda3(owner: EnclosingScope) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        throw ErrorFactory.forValue(value)
    }
}
