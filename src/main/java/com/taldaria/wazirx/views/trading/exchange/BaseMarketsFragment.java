package com.taldaria.wazirx.views.trading.exchange;

import android.view.View;
import android.view.ViewGroup;

import com.taldaria.wazirx.views.home.BasePresenterFragment;

import java.util.List;

import unnamed.BaseActivity;

/**
 * Base of a market list page of the market tabs: a presenter fragment that shows a loading view
 * through its host screen and hears when its page is shown or hidden in the pager.
 *
 * @param <P> the presenter type
 */
public abstract class BaseMarketsFragment<P> extends BasePresenterFragment<P> {

    /** Shows the host's loading bar over parent, hiding the views given until hideLoadingView. */
    protected void showLoadingView(ViewGroup parent, List<View> hiddenViews, boolean disappearViews) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressView(parent, hiddenViews, disappearViews);
        }
    }

    protected void hideLoadingView() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressView();
        }
    }

    /** The pager selected this page. */
    public abstract void onListShown();

    /** The pager moved away from this page. */
    public abstract void onListHidden();
}
