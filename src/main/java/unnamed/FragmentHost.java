/*
 * Base host that keeps one given object as both the activity and the host fragment. At
 * construction it creates a Handler and a new callbacks object.
 */
package unnamed;

import android.os.Handler;

public abstract class FragmentHost extends HostContainer {
    public final androidx.fragment.app.t activity;
    public final BaseFragmentHost callbacks;
    public final androidx.fragment.app.t hostFragment;
    public final Handler mainHandler;

    public FragmentHost(androidx.fragment.app.t activity) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so the
        // host must be built on a thread that has one.
        Handler handler = new Handler();
        this.activity = activity;
        this.hostFragment = activity;
        this.mainHandler = handler;
        this.callbacks = new BaseFragmentHost();
    }
}
