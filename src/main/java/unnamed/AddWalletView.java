package unnamed;

/** The add-address screen as its presenter sees it (AddWalletAddressActivity). */
public interface AddWalletView extends BaseView {
}
