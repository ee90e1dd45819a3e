/*
 * A CallbackEvent handler holding an owner; every invocation throws NullPointerException.
 */
package unnamed

class CallbackLambda(private val owner: CallbackOwner) : Function1<CallbackEvent, Unit> {
    override fun invoke(event: CallbackEvent) {
        throw NullPointerException()
    }
}
