package unnamed;

/** The saved-addresses screen as its presenter sees it (WalletAddressBookActivity, AddressBookPresenter). */
public interface AddressBookView extends BaseView {
}
