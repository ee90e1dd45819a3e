/*
 * Binds a support list row's title view to the holder's itemTitle field and sends clicks on the
 * row background to the holder's itemClicked method. The constructor resolves both views from
 * source. unbind nulls the field and the click listener, and throws IllegalStateException on a
 * second call.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class SupportListItemBase$ViewHolder_ViewBinding implements Unbinder {
  private SupportListItemBase.ViewHolder target;

  private View itemBackground;

  public SupportListItemBase$ViewHolder_ViewBinding(final SupportListItemBase.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = Utils.castView(view, R.id.item_title, "field 'itemTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_background, "method 'itemClicked'");
    itemBackground = view;
    // The debouncing listener drops repeat clicks until its reset, posted to the view, runs on the
    // main thread, so a quick double tap calls itemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SupportListItemBase.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;

    itemBackground.setOnClickListener(null);
    itemBackground = null;
  }
}
