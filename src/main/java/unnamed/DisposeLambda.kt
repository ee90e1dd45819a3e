/*
 * Function object that disposes whichever SubscriptionHost it is invoked with.
 */
package unnamed

internal object DisposeLambda : Function1<SubscriptionHost, Unit> {
    override fun invoke(host: SubscriptionHost) {
        host.dispose()
    }
}
