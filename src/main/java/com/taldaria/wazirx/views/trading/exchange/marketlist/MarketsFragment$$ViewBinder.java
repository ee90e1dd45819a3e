/*
 * Connects a MarketsFragment to its inflated layout. bind looks up the container, list, refresh
 * layout, sort header and four sort labels by id and stores them on the target. It also attaches
 * click handlers to the three sort cells, and each handler calls one of the target's toggle
 * methods. unbind nulls only the eight view fields, and the click listeners stay on their views.
 */
package com.taldaria.wazirx.views.trading.exchange.marketlist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class MarketsFragment$$ViewBinder<T extends MarketsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
    target.containerLayout = (RelativeLayout) finder.castView(view, R.id.container_layout, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.markets_list_view, "field 'marketsListView'");
    target.marketsListView = (RecyclerView) finder.castView(view, R.id.markets_list_view, "field 'marketsListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The header field is declared as a plain View, so it is stored without the castView step the
    // other fields use.
    view = finder.findRequiredView(source, R.id.market_list_sort_header, "field 'marketSortHeader'");
    target.marketSortHeader = view;
    view = finder.findRequiredView(source, R.id.market_list_sort_name, "field 'sortLabelName'");
    target.sortLabelName = (TextViewPlus) finder.castView(view, R.id.market_list_sort_name, "field 'sortLabelName'");
    view = finder.findRequiredView(source, R.id.market_list_sort_vol, "field 'sortLabelVol'");
    target.sortLabelVol = (TextViewPlus) finder.castView(view, R.id.market_list_sort_vol, "field 'sortLabelVol'");
    view = finder.findRequiredView(source, R.id.market_list_sort_price, "field 'sortLabelPrice'");
    target.sortLabelPrice = (TextViewPlus) finder.castView(view, R.id.market_list_sort_price, "field 'sortLabelPrice'");
    view = finder.findRequiredView(source, R.id.market_list_sort_change, "field 'sortLabelChange'");
    target.sortLabelChange = (TextViewPlus) finder.castView(view, R.id.market_list_sort_change, "field 'sortLabelChange'");
    // DebouncingOnClickListener ignores a second click that arrives right after one it has just
    // handled, so a double tap cannot toggle the sort order twice.
    view = finder.findRequiredView(source, R.id.market_list_sort_1, "method 'sortNameVolumeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortNameVolumeClicked();
      }
    });
    // The second cell cycles through the price-change orders, and the third cell below cycles
    // through the price orders.
    view = finder.findRequiredView(source, R.id.market_list_sort_2, "method 'sortPriceChangeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortPriceChangeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.market_list_sort_3, "method 'sortPriceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortPriceClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind still hold the target
    // until their views are discarded.
    target.containerLayout = null;
    target.marketsListView = null;
    target.swipeRefreshLayout = null;
    target.marketSortHeader = null;
    target.sortLabelName = null;
    target.sortLabelVol = null;
    target.sortLabelPrice = null;
    target.sortLabelChange = null;
  }
}
