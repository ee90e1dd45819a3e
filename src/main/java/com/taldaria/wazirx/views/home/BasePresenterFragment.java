package com.taldaria.wazirx.views.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.Presenter;
import unnamed.ServiceLocator;

/**
 * A fragment that owns a presenter: the subclass makes it in {@link #createPresenter(Bundle)} when
 * the fragment is created, and reaches it through {@link #getPresenter()}. A {@link Presenter} is
 * given the fragment as its view, hears onViewAttached once the fragment's views exist, and is
 * detached when the fragment is destroyed. While its view exists the
 * fragment hears the app's log-in, log-out, unlock and profile broadcasts and calls the matching hook.
 *
 * @param <P> the presenter type
 */
public abstract class BasePresenterFragment<P> extends Fragment {

    private P presenter;


    private final BroadcastReceiver appEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("user_logged_in".equals(action)) {
                onUserLoggedIn();
            } else if ("user_logged_out".equals(action)) {
                onUserLoggedOut();
            } else if ("user_lock_state_updated".equals(action) && ServiceLocator.getInstance().isAccessAllowed()) {
                onPasscodeUnlocked();
            } else if ("user_profile_updated".equals(action)) {
                onUserVerified();
            }
        }
    };

    protected abstract P createPresenter(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(savedInstanceState);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).attachView(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter("user_logged_in");
        filter.addAction("user_logged_out");
        filter.addAction("user_lock_state_updated");
        filter.addAction("user_profile_updated");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(appEventReceiver, filter);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onViewAttached();
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appEventReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).detachView();
        }
        super.onDestroy();
    }

    /** The presenter, or null before {@link #onCreate(Bundle)}. */
    public P getPresenter() {
        return presenter;
    }

    /** Hook: the user logged in. */
    public void onUserLoggedIn() {
    }

    /** Hook: the user logged out. */
    public void onUserLoggedOut() {
    }

    /** Hook: the app was unlocked. */
    public void onPasscodeUnlocked() {
    }

    /** Hook: the user's profile (and with it the verification) was updated. */
    public void onUserVerified() {
    }

    /** The host screen's loading bar over parent, views disabled (hidden too when hideViews) until hideLoading. */
    public void showProgress(ViewGroup parent, List<View> views, boolean hideViews) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressView(parent, views, hideViews);
        }
    }

    /** Takes the host screen's loading bar away and gives the views back. */
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressView();
        }
    }
}
