/*
 * A one-argument function that never returns; every call throws the error built by
 * CurrencyFormatter.castError.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThrowingLambda(owner: CallbackOwner) : Lambda<Nothing>(1), Function1<Any?, Nothing> {
    override fun invoke(value: Any?): Nothing { throw CurrencyFormatter.castError(value) }
}
