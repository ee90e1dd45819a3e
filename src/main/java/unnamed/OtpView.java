package unnamed;

/** The screen as its presenter sees it; the presenter casts it to the activity. */
public interface OtpView extends BaseView {
}
