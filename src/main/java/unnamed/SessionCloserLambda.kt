/*
 * A single stateless function that closes whichever SubscriptionHost it receives.
 */
package unnamed

public object SessionCloserLambda : (SubscriptionHost) -> Unit {

    override fun invoke(host: SubscriptionHost) {
        host.close()
    }
}
