package unnamed

/**
 * The failure half of a WalletRepository fetch, called with (error, retried):
 * - 27: the networks of a coin could not be loaded: the NetworkListListener is told none were found.
 * - 28: the address book verification configs could not be loaded: VerificationConfigListener has
 *   no failure member, so its screen keeps the config it has (none) and nothing is passed on.
 */
class ErrorForwarder(private val listener: Any?, private val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(error: Any?, retried: Any?) {
        when (kind) {
            27 -> (listener as NetworkListListener).networksFetched(null)
            else -> Unit
        }
    }
}
