/*
 * Connects BrokerExchangeSortView to its inflated layout. The constructor looks up each required
 * child by id, stores it in the view's fields and hooks the two clickable views to the view's
 * click methods. unbind reverses this once, clearing the fields and detaching the listeners from
 * the views it kept.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.BindingClickListener;
import unnamed.FailureThrower;

public class BrokerExchangeSortView_ViewBinding implements Unbinder {
  public BrokerExchangeSortView target;

  /**
   * This view is kept here as well as in the target's field, so unbind can still remove its
   * listener after the target is released.
   */
  public View setToDefaultView;

  public View closeButtonView;

  public BrokerExchangeSortView_ViewBinding(final BrokerExchangeSortView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, so a layout lacking any of these
    // six ids cannot be bound.
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sort_list_view, "field 'sortListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.set_to_default, "field 'setToDefaultTextView' and method 'defaultBtnClicked'");
    target.setToDefaultTextView = Utils.castView(view, R.id.set_to_default, "field 'setToDefaultTextView'", TextView.class);
    setToDefaultView = view;
    // index 0 dispatches to defaultBtnClicked()
    view.setOnClickListener(new BindingClickListener(target, 0));
    target.sortBytextView = Utils.findRequiredViewAsType(source, R.id.sort_by_textview, "field 'sortBytextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeButton' and method 'closeBtnClicked'");
    target.closeButton = Utils.castView(view, R.id.close_btn, "field 'closeButton'", TextView.class);
    closeButtonView = view;
    // index 1 dispatches to closeBtnClicked()
    view.setOnClickListener(new BindingClickListener(target, 1));
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public final void unbind() {
    BrokerExchangeSortView target = this.target;
    // A second unbind reports the illegal state and returns without touching any view.
    if (target == null) {
      FailureThrower.reportIllegalState("Bindings already cleared.");
      return;
    }
    // Clearing target before the fields makes any later call hit the guard above.
    this.target = null;

    target.bgView = null;
    target.sortListView = null;
    target.setToDefaultTextView = null;
    target.sortBytextView = null;
    target.closeButton = null;
    target.separator = null;

    setToDefaultView.setOnClickListener(null);
    setToDefaultView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
