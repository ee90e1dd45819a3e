package unnamed;

/** The KYC level 2 landing screen as its presenter sees it; the presenter casts it to the activity. */
public interface KycLevel2View extends BaseView {
}
