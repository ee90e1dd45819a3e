/*
 * Every call throws the error CurrencyUtils.castError builds from its argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ThrowingLambda2(rt: LambdaOwner) : Lambda<Nothing>(1), (Any?) -> Nothing {
    override fun invoke(it: Any?): Nothing {
        throw CurrencyUtils.castError(it)
    }
}
