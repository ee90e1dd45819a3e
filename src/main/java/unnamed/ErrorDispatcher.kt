package unnamed

/**
 * The failure side of a dashboard request, chosen by [kind]: 1 tells an [ActionCardsCallback] that
 * the cards could not be fetched; 8 hands the error and its flag to a two-argument handler.
 */
class ErrorDispatcher(private val callback: Any, private val kind: Int) : (PopupState, Boolean) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: PopupState, flag: Boolean) {
        when (kind) {
            1 -> (callback as ActionCardsCallback).actionCardsFailed(error)
            else -> (callback as (Any?, Any?) -> Any?).invoke(error, flag)
        }
    }
}
