package unnamed;

/** The address verification steps screen as its presenter sees it (AddressVerificationStepsActivity). */
public interface AddressVerificationView extends BaseView {
}
