package unnamed;

/**
 * A presenter that records which of its callers' roles (kind) it serves. Its screen's presenters
 * override the two hooks: showCaptureScreen, which runs once the storage permission is granted, and
 * refreshView, which runs once the view is attached.
 */
public class BasePresenter2 extends Presenter2 {
    public final int kind;

    public BasePresenter2() {
        this(0);
    }

    public BasePresenter2(int kind) {
        this.kind = kind;
    }

    /** The attached view (null once the screen is gone or detached). */
    public Object getActivity() {
        return getAttachedView();
    }

    /** Hook: opens the screen's capture (does nothing here). */
    public void showCaptureScreen() {
    }

    /** Hook: brings the attached view up to the presenter's state (does nothing here). */
    public void refreshView() {
    }

    @Override
    public void onStoragePermissionGranted() {
        showCaptureScreen();
    }

    @Override
    public void onViewAttached() {
        refreshView();
    }
}
