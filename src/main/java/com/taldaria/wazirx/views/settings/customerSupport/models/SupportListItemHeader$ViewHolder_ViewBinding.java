/*
 * Extends the base row binding for header rows, adding the header title and description views
 * after the parent constructor has bound the item title and the background click. unbind clears
 * these two fields before delegating to the parent, which clears the rest and detaches the click
 * listener. A second unbind throws IllegalStateException.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class SupportListItemHeader$ViewHolder_ViewBinding extends SupportListItemBase$ViewHolder_ViewBinding {
  private SupportListItemHeader.ViewHolder target;

  public SupportListItemHeader$ViewHolder_ViewBinding(SupportListItemHeader.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = Utils.castView(view, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_desc, "field 'headerDesc'");
    target.headerDesc = Utils.castView(view, R.id.header_desc, "field 'headerDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportListItemHeader.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerDesc = null;

    super.unbind();
  }
}
