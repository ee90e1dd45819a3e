package unnamed;

/** The crypto deposit screen as its presenter sees it (DepositActivity, DepositPresenter). */
public interface DepositViewContract extends BaseView {
}
