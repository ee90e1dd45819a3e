package unnamed

/**
 * Presenter of the address verification steps screen: holds the id of the address book entry
 * being verified (the screen's "param_address_id" extra; 0 when the extra was absent).
 */
class AddressVerificationPresenter(val addressId: Long) : BasePresenter()
