/*
 * Binds a chart type row's title, check mark, background and separator views to the fields of
 * ChartTypeAdapter.ChartSettingViewHolder. Each view is found by id in source. A missing id, or a
 * title or check mark that is not a TextView, raises IllegalStateException at binding time. Only
 * field binding happens here, with no listeners, and unbind clears the four fields and throws if
 * called a second time.
 */
package com.taldaria.wazirx.views.trading.charts;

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

    View view;
    view = Utils.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = Utils.castView(view, R.id.item_title, "field 'itemTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_checked, "field 'itemChecked'");
    target.itemChecked = Utils.castView(view, R.id.item_checked, "field 'itemChecked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_background, "field 'itemBgView'");
    target.itemBgView = view;
    view = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
    target.itemSeparator = view;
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
