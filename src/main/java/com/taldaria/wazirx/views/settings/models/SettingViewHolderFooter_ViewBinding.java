/*
 * Binds the footer holder's title TextView on top of the base background binding, and on unbind
 * releases the subclass field first, then the base field.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.ErrorUtils;

public class SettingViewHolderFooter_ViewBinding extends SettingViewHolderBase_ViewBinding {
  public SettingViewHolderFooter target;

  public SettingViewHolderFooter_ViewBinding(SettingViewHolderFooter target, View source) {
    super(target, source);

    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    SettingViewHolderFooter target = this.target;
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    // Clearing target before the fields means a second unbind trips the 'Bindings already
    // cleared.' check.
    this.target = null;

    target.itemTitle = null;

    super.unbind();
  }
}
