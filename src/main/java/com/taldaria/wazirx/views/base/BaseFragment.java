package com.taldaria.wazirx.views.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import unnamed.Presenter;

/**
 * Base of the older screens' fragments, generic over their presenter. onCreateView makes the
 * presenter once (createPresenter) and gives it the fragment as its view; subclasses inflate their
 * own layout after calling super.onCreateView. Once the view is created, and again when the user
 * changes the theme or the language, the theme and label hooks run; the session hooks run when
 * the user logs in, logs out or the profile is updated, and onHidden/onShown when the fragment is
 * hidden or shown again.
 *
 * @param <P> the presenter type
 */
public abstract class BaseFragment<P> extends Fragment {

    private P presenter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || getView() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "user_logged_in":
                    onUserLoggedIn();
                    break;
                case "user_logged_out":
                    onUserLoggedOut();
                    break;
                case "user_profile_updated":
                    onUserUpdated();
                    break;
                case "current_theme_udpated":
                    applyTheme();
                    break;
                case "current_language_udpated":
                    setLabels();
                    setHeaderLabels();
                    break;
            }
        }
    };

    protected abstract P createPresenter();

    /** The presenter, or null before the first onCreateView. */
    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTheme();
        setLabels();
        setHeaderLabels();
        IntentFilter filter = new IntentFilter("user_logged_in");
        filter.addAction("user_logged_out");
        filter.addAction("user_profile_updated");
        filter.addAction("current_theme_udpated");
        filter.addAction("current_language_udpated");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onViewAttached();
        }
    }

    @Override
    public void onDestroyView() {
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onShown();
        }
    }

    /** The activity the fragment is attached to, or null while it is detached. */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Runs the task on the UI thread; does nothing while the fragment is detached. */
    public void runOnUi(Runnable task) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    /** The host screen's loading bar over layout, views disabled (hidden too when hide) until hideLoadingAnimation. */
    public void showLoadingAnimation(ViewGroup layout, List<View> views, boolean hide) {
        if (getActivity() instanceof unnamed.BaseActivity) {
            ((unnamed.BaseActivity) getActivity()).showProgressView(layout, views, hide);
        }
    }

    /** Takes the host screen's loading bar away and gives the views back. */
    public void hideLoadingAnimation() {
        if (getActivity() instanceof unnamed.BaseActivity) {
            ((unnamed.BaseActivity) getActivity()).hideProgressView();
        }
    }

    /** Hook: colour the views from the current theme. */
    public void applyTheme() {
    }

    /** Hook: set the fixed texts in the current language. */
    public void setLabels() {
    }

    /** Hook: set the list headers' texts in the current language; runs with setLabels. */
    public void setHeaderLabels() {
    }

    /** Hook: a user logged in. */
    public void onUserLoggedIn() {
    }

    /** Hook: the user logged out; the session's data is gone (onSessionCleared). */
    public void onUserLoggedOut() {
        onSessionCleared();
    }

    /** Hook: the user's profile was updated. */
    public void onUserUpdated() {
    }

    /** Hook: the user's session was cleared (logged out). */
    public void onSessionCleared() {
    }

    /** Hook: the fragment was hidden. */
    public void onHidden() {
    }

    /** Hook: the fragment is shown again. */
    public void onShown() {
    }
}
