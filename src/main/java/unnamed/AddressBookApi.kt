package unnamed

import com.taldaria.wazirx.models.AddressBook

/**
 * The user's saved withdrawal addresses (the address book whose entries are created, updated and
 * deleted through the crypto_withdraw_address_books endpoints): the list for a currency, or one
 * entry by its id.
 */
class AddressBookApi {

    /**
     * Loads the saved addresses of [currency] (all currencies when null). [onSuccess] gets the
     * list of [AddressBook]s (entries that do not parse are left out); [onError] gets the
     * request's [PopupState], or an "API response not found" one when the body is no list.
     */
    fun fetchAddressBooks(currency: String?, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = ADDRESS_BOOKS_URL
        val query = linkedMapOf<String, Any?>()
        currency?.let { query["currency"] = it }
        request.execute(
            queryParams = query,
            onResponse = { json ->
                val list = GsonUtils.fromJsonList(json)
                if (list == null) {
                    val error = PopupState()
                    error.title = "API response not found"
                    onError(error)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    onSuccess(list.mapNotNull { (it as? Map<String, Any>)?.let { map -> AddressBook.init(map) } })
                }
            },
            onError = { error, _ -> onError(error) }
        )
    }

    /** Loads the address book and hands [onLoaded] the entry with [id]; nothing when it is not there or the request fails. */
    fun fetchAddressBook(id: Long, onLoaded: (AddressBook) -> Unit) {
        fetchAddressBooks(null, { result ->
            (result as? List<*>)?.filterIsInstance<AddressBook>()?.firstOrNull { it.id.toLong() == id }?.let(onLoaded)
        }, { })
    }

    companion object {
        const val ADDRESS_BOOKS_URL = "https://api.exchange.example/api/v3/crypto_withdraw_address_books"
    }
}
