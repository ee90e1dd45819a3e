package com.taldaria.wazirx.views.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A fragment that owns a presenter: the subclass makes it in {@link #createPresenter(Bundle)} when
 * the fragment is created, and reaches it through {@link #getPresenter()}.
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
    }

    /** The presenter, or null before {@link #onCreate(Bundle)}. */
    public P getPresenter() {
        return presenter;
    }
}
