/*
 * Wires the button holder's single title TextView on top of the base background binding, and
 * undoes both in reverse order on unbind.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.ErrorUtils;

public class SettingViewHolderButton_ViewBinding extends SettingViewHolderBase_ViewBinding {
  public SettingViewHolderButton target;

  public SettingViewHolderButton_ViewBinding(SettingViewHolderButton target, View source) {
    super(target, source);

    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    SettingViewHolderButton target = this.target;
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    this.target = null;

    target.itemTitle = null;

    // Runs after itemTitle has been cleared, so the base releases backgroundView last.
    super.unbind();
  }
}
