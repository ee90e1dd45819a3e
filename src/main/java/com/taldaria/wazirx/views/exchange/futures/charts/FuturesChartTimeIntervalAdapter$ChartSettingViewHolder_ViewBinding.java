/*
 * Looks up the four views of a futures time-interval row in a given view tree and stores them in
 * the holder's fields, then clears them on unbind. The constructor has to run first. unbind may
 * run only once, because a second call finds the target already nulled and throws.
 */
package com.taldaria.wazirx.views.exchange.futures.charts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class FuturesChartTimeIntervalAdapter$ChartSettingViewHolder_ViewBinding implements Unbinder {
  private FuturesChartTimeIntervalAdapter.ChartSettingViewHolder target;

  public FuturesChartTimeIntervalAdapter$ChartSettingViewHolder_ViewBinding(
      FuturesChartTimeIntervalAdapter.ChartSettingViewHolder target, View source) {
    // Kept so unbind can find the holder again; a null here marks the bindings as released.
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemChecked = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemChecked'", ImageView.class);
    target.itemBgView = Utils.findRequiredView(source, R.id.item_bg_view, "field 'itemBgView'");
    target.itemSeparator = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
  }

  @Override
  public void unbind() {
    FuturesChartTimeIntervalAdapter.ChartSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemChecked = null;
    target.itemBgView = null;
    target.itemSeparator = null;
  }
}
