package com.taldaria.wazirx.views.base;

import android.os.Bundle;

/**
 * The older screens' activity base, generic over the screen's presenter: the app's
 * {@link unnamed.BaseActivity} (layout, ButterKnife binding, presenter made and attached in
 * onCreate, progress view, error and status dialogs) with the presenter typed.
 *
 * @param <P> the presenter type
 */
public abstract class BaseActivity<P> extends unnamed.BaseActivity {

    @Override
    public abstract P createPresenter(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        return (P) super.getPresenter();
    }
}
