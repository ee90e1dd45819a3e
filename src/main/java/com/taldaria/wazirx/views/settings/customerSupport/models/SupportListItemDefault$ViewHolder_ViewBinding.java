/*
 * Extends the base row binding for default rows. The parent constructor first binds the title and
 * the background click, then this one adds the accessory and value views. unbind nulls these two
 * fields and then calls the parent's unbind, which clears the title and the click listener. Each
 * level throws IllegalStateException if its own binding was already cleared.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SupportListItemDefault$ViewHolder_ViewBinding extends SupportListItemBase$ViewHolder_ViewBinding {
  private SupportListItemDefault.ViewHolder target;

  public SupportListItemDefault$ViewHolder_ViewBinding(SupportListItemDefault.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_accessory, "field 'itemAccessory'");
    target.itemAccessory = Utils.castView(view, R.id.item_accessory, "field 'itemAccessory'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.item_value, "field 'itemValue'");
    target.itemValue = Utils.castView(view, R.id.item_value, "field 'itemValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportListItemDefault.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAccessory = null;
    target.itemValue = null;

    super.unbind();
  }
}
