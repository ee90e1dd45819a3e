package unnamed

/**
 * One side of an open-orders request's result: [kind] 2 hands the loaded orders to the handler's
 * success path, 3 hands the error to its failure path.
 */
class SuccessErrorCallback(private val handler: OrdersResultHandler, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (kind == 2) {
            handler.onSuccess(result)
        } else {
            handler.onError(result)
        }
    }
}
