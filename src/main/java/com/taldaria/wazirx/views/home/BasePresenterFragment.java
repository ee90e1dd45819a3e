package com.taldaria.wazirx.views.home;

import android.os.Bundle;

import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.Presenter;

/**
 * A fragment that owns a presenter: the subclass makes it in {@link #createPresenter(Bundle)} when
 * the fragment is created, and reaches it through {@link #getPresenter()}. A {@link Presenter} is
 * given the fragment as its view, hears onViewAttached once the fragment's views exist, and is
 * detached when the fragment is destroyed.
 *
 * @param <P> the presenter type
 */
public abstract class BasePresenterFragment<P> extends Fragment {

    private P presenter;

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).onViewAttached();
        }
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
}
