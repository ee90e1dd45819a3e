/*
 * A one-argument function that never returns: every call throws what CurrencyFormatter.castError
 * builds from the argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThrowingLambda4(cardModel: CardModel) : Lambda<Nothing>(1), Function1<Any?, Nothing> {
    override fun invoke(obj: Any?): Nothing {
        throw CurrencyFormatter.castError(obj)
    }
}
