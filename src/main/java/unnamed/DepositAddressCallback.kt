package unnamed

/**
 * The deposit address of the selected coin and network (DepositAddressPresenter), loaded through
 * ResponseListener: success and failure both come here. An ApiError or PopupState is shown on the
 * deposit screen; a body with an "address" is shown there with its memo (if the network has one); a
 * body without it is the "API response not found" error.
 */
class DepositAddressCallback(@JvmField val presenter: DepositAddressPresenter) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val fragment = presenter.view as DepositAddressFragment? ?: return
        val activity = fragment.activity as? BaseActivity
        when (result) {
            is ApiError -> activity?.showWebServiceError(result)
            is PopupState -> activity?.showWebServiceError(result)
            else -> {
                val map = (result as? String)?.let { GsonUtils.fromJsonMap(it) }
                val address = map?.get("address") as? String
                if (address == null) {
                    activity?.showWebServiceError(PopupState().apply { message = "API response not found" })
                    return
                }
                fragment.showDepositAddress(address, map?.get("memo") as? String)
            }
        }
    }
}
