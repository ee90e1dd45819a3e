/*
 * Receives a list and, depending on kind, pushes it toward the presenter's view. Kind 0 tells the
 * wallets fragment its data is loaded and posts a state runnable to the UI thread. It then posts
 * an update task carrying the list and the enabled flag, but only when
 * presenter.ensureReady(false) is false and the list is non-empty. Any other kind hands a non-null
 * list directly to presenter.showItems. Both paths return Unit, so the object works as a Kotlin
 * one-argument function.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentListUpdater implements Function1 {
    /**
     * Selects the branch in invoke: 0 takes the fragment path, and any other value calls
     * showItems.
     */
    public final int kind;
    public final FuturesFundsStatusPresenter presenter;
    public final boolean enabled;

    public FragmentListUpdater(FuturesFundsStatusPresenter presenter, boolean enabled, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.enabled = enabled;
    }

    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        FuturesFundsStatusPresenter presenter = this.presenter;
        List list = (List) obj;
        switch (kind) {
            case 0: {
                // getView may return null; every step that touches the fragment is skipped in that
                // case.
                FundsView fundsView = (FundsView) presenter.getView();
                if (fundsView != null) {
                    WalletsListFragment fragment = (WalletsListFragment) fundsView;
                    fragment.onDataLoaded();
                    // Work is posted only while the fragment has an activity and is added, and
                    // runOnUiThread puts it on the main thread.
                    if (fragment.getActivity() != null && fragment.isAdded()) {
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new FundsStateRunnable(fragment, 1));
                        }
                    }
                }
                // The update task is posted only when ensureReady(false) returns false; a null or
                // empty list posts nothing.
                if (!presenter.ensureReady(false)) {
                    if (list != null && !list.isEmpty()) {
                        FundsView fundsView2 = (FundsView) presenter.getView();
                        if (fundsView2 != null) {
                            WalletsListFragment fragment = (WalletsListFragment) fundsView2;
                            if (fragment.getActivity() != null && fragment.isAdded()) {
                                Activity activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new FundsUpdateTask(fragment, enabled, list, 0));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // A null list is dropped without calling showItems.
                if (list != null) {
                    presenter.showItems(list, enabled);
                }
                return Unit.INSTANCE;
        }
    }
}
