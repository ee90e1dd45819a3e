/*
 * Wires a futures chart-type row: the constructor fills the holder's title, check icon, background
 * and separator from the source view, and unbind nulls them again so the holder no longer keeps
 * the views.
 */
package com.taldaria.wazirx.views.exchange.futures.charts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class FuturesChartTypeAdapter$ChartSettingViewHolder_ViewBinding implements Unbinder {
  private FuturesChartTypeAdapter.ChartSettingViewHolder target;

  public FuturesChartTypeAdapter$ChartSettingViewHolder_ViewBinding(FuturesChartTypeAdapter.ChartSettingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent from
    // source or the view is not of the requested class, so a layout missing one of these ids fails
    // here rather than later.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemChecked = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemChecked'", ImageView.class);
    target.itemBgView = Utils.findRequiredView(source, R.id.item_bg_view, "field 'itemBgView'");
    target.itemSeparator = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
  }

  @Override
  public void unbind() {
    FuturesChartTypeAdapter.ChartSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemChecked = null;
    target.itemBgView = null;
    target.itemSeparator = null;
  }
}
