/*
 * Finds all seven views of the default row, including the TextViewPlus accessory, after the base
 * binding has set backgroundView, and clears them all on unbind.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ErrorUtils;

public class SettingViewHolderDefault_ViewBinding extends SettingViewHolderBase_ViewBinding {
  public SettingViewHolderDefault target;

  public SettingViewHolderDefault_ViewBinding(SettingViewHolderDefault target, View source) {
    super(target, source);

    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.item_subtitle, "field 'itemSubtitle'", TextView.class);
    // The accessory must be a TextViewPlus; a view of any other type under this id makes the
    // lookup fail.
    target.itemAccessory = Utils.findRequiredViewAsType(source, R.id.item_accessory, "field 'itemAccessory'", TextViewPlus.class);
    target.itemValue = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'itemValue'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public final void unbind() {
    SettingViewHolderDefault target = this.target;
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    // Nulling target before the fields means a repeated unbind fails the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.bgView = null;
    target.itemIcon = null;
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.itemAccessory = null;
    target.itemValue = null;
    target.separator = null;

    super.unbind();
  }
}
