/*
 * Function that casts its argument to Subscriber and passes it the stored target.
 */
package unnamed

class TargetLambda(val target: Target) : (vs: ContextReceiver) -> Unit {

    override fun invoke(vs: ContextReceiver) {
        (vs as Subscriber).handle(target)
    }

}
