package com.taldaria.wazirx.views.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
import java.util.List;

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

    private ProgressBar progressBar;
    private List<View> progressViews = Collections.emptyList();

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

    /**
     * Shows a spinner centred in parent and disables views (hidden too when hideViews) until
     * {@link #hideLoading()}; once at a time.
     */
    public void showProgress(ViewGroup parent, List<View> views, boolean hideViews) {
        if (progressBar != null) {
            return;
        }
        progressBar = new ProgressBar(parent.getContext());
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            parent.addView(progressBar, params);
        } else {
            parent.addView(progressBar);
        }
        for (View view : views) {
            view.setEnabled(false);
            if (hideViews) {
                view.setVisibility(View.INVISIBLE);
            }
        }
        progressViews = views;
    }

    /** Takes the spinner of {@link #showProgress} away and gives its views back. */
    public void hideLoading() {
        if (progressBar == null) {
            return;
        }
        ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        progressBar = null;
        for (View view : progressViews) {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        }
        progressViews = Collections.emptyList();
    }
}
