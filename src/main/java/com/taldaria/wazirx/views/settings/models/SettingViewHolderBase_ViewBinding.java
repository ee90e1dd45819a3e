/*
 * Binds the base holder's backgroundView, the view that the base bind later gives its row click
 * listener, and releases it on unbind; every subclass binding chains to this class through super.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.ErrorUtils;

public class SettingViewHolderBase_ViewBinding implements Unbinder {
  public SettingViewHolderBase target;

  public SettingViewHolderBase_ViewBinding(SettingViewHolderBase target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredView(source, R.id.item_background, "field 'backgroundView'");
  }

  @Override
  public void unbind() {
    SettingViewHolderBase target = this.target;
    // This class keeps its own target field, separate from the subclass's copy, so a subclass
    // nulling its own field first does not trip this check; only a repeated call does.
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    this.target = null;

    target.backgroundView = null;
  }
}
