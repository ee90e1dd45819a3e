/*
 * Connects an ExchangeMarketFragment to its inflated layout: bind finds the view pager, tab bar
 * and status view by id in the source and stores each on the target, cast to its field's type, and
 * unbind sets the same three fields back to null.
 */
package com.taldaria.wazirx.views.trading.exchange;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.StatusInfoView;

public class ExchangeMarketFragment$$ViewBinder<T extends ExchangeMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids stops binding with an error
    // that names the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.exchange_view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.exchange_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.exchange_tab, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.exchange_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.app_status_view, "field 'statusInfoView'");
    target.statusInfoView = (StatusInfoView) finder.castView(view, R.id.app_status_view, "field 'statusInfoView'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.statusInfoView = null;
  }
}
