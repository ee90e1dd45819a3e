/*
 * Looks up the title, check mark, background and separator views of a spot chart-type row and
 * writes them into the holder's fields; unbind clears all four and refuses a second call with an
 * IllegalStateException.
 */
package com.taldaria.wazirx.views.exchange.spot.charts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class ChartTypeAdapter$ChartSettingViewHolder_ViewBinding implements Unbinder {
  private ChartTypeAdapter.ChartSettingViewHolder target;

  public ChartTypeAdapter$ChartSettingViewHolder_ViewBinding(ChartTypeAdapter.ChartSettingViewHolder target,
      View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    // The check mark is cast to TextView here, so the row layout must put a TextView under
    // item_checked or this lookup throws.
    target.itemChecked = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemChecked'", TextView.class);
    target.itemBgView = Utils.findRequiredView(source, R.id.item_bg_view, "field 'itemBgView'");
    target.itemSeparator = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
  }

  @Override
  public void unbind() {
    ChartTypeAdapter.ChartSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemChecked = null;
    target.itemBgView = null;
    target.itemSeparator = null;
  }
}
