/*
 * Binds the wallet screen's container, list container, empty-state view, status-info view,
 * recycler view and swipe-refresh layout from the fragment's root view into its fields. Unbind
 * sets all six to null. Every lookup is required, so each of these ids must exist in the inflated
 * layout.
 */
package com.taldaria.wazirx.views.wallet.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.StatusInfoView;

public class WalletsFragment$$ViewBinder<T extends WalletsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.container_layout, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'listContainer'");
    // No cast is needed here because listContainer is declared as a plain View.
    target.listContainer = view;
    view = finder.findRequiredView(source, R.id.empty_state_view, "field 'emptyStateView'");
    target.emptyStateView = finder.castView(view, R.id.empty_state_view, "field 'emptyStateView'");
    // The field is named fundsStatusInfoView, but its id is funds_status_view.
    view = finder.findRequiredView(source, R.id.funds_status_view, "field 'fundsStatusInfoView'");
    target.fundsStatusInfoView = finder.castView(view, R.id.funds_status_view, "field 'fundsStatusInfoView'");
    view = finder.findRequiredView(source, R.id.funds_currency_list_view, "field 'fundsCurrencyListView'");
    target.fundsCurrencyListView = finder.castView(view, R.id.funds_currency_list_view, "field 'fundsCurrencyListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.containerLayout = null;
    target.listContainer = null;
    target.emptyStateView = null;
    target.fundsStatusInfoView = null;
    target.fundsCurrencyListView = null;
    target.swipeRefreshLayout = null;
  }
}
