package unnamed;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. It holds its screen (the view interface the screen gives) weakly, so a
 * presenter never keeps a closed screen alive; getView() and its other names give null once the
 * screen is gone or detached. The screen calls attachView, onViewAttached, onFirstLoad, onStart,
 * onStop and detachView; the hooks do nothing here and presenters override the ones they need.
 */
public class Presenter {

    public WeakReference<Object> viewRef = new WeakReference<>(null);

    public void attachView(Object view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef.clear();
        onDetach();
    }

    public Object getView() {
        return viewRef.get();
    }

    public Object view() {
        return viewRef.get();
    }

    public Object attachedView() {
        return viewRef.get();
    }

    public Object getAttachedView() {
        return viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef.get() != null;
    }

    public boolean hasTarget() {
        return viewRef.get() != null;
    }

    public Object getTarget() {
        return viewRef.get();
    }

    /** Hook: the screen is built and attached. */
    public void onViewAttached() {
    }

    /** Hook: the screen has loaded its data after its creation (its whole onCreate has run); called once. */
    public void onFirstLoad() {
    }

    /** Hook: puts the presenter's state back to its start. */
    public void reset() {
    }

    /** Hook: the screen became visible. */
    public void onStart() {
    }

    /** Hook: the screen is no longer visible. */
    public void onStop() {
    }

    /** Hook: the screen let go of the presenter. */
    public void onDetach() {
    }

    /** Hook: the markets and currencies config was reloaded (flush: the screen should rebuild its lists). */
    public void onDynamicConfigUpdated(boolean flush) {
    }

    /** Hook: the app's static config (campaigns, links...) was reloaded. */
    public void onStaticConfigUpdated() {
    }

    /** Hook: the status messages to show were reloaded. */
    public void onStatusInfoUpdated() {
    }

    /** Hook: the user granted the storage permission the screen asked for. */
    public void onStoragePermissionGranted() {
    }

    /** Hook: the user refused the storage permission the screen asked for. */
    public void onStoragePermissionDenied() {
    }
}
