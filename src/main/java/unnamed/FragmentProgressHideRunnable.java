package unnamed;

/**
 * Takes down a fragment's progress overlay on the UI thread (the fragment form of
 * ProgressHostHideRunnable): the spinner goes and the disabled views come back.
 */
public final class FragmentProgressHideRunnable implements Runnable {
    public final BaseMvpFragment fragment;

    public FragmentProgressHideRunnable(BaseMvpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideOverlay();
    }
}
