/*
 * Fills the app-info holder's three TextView fields from the row view and clears them again on
 * unbind. The base binding runs first and sets backgroundView, and then this class looks up its
 * own views.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.ErrorUtils;

public class SettingViewHolderAppInfo_ViewBinding extends SettingViewHolderBase_ViewBinding {
  public SettingViewHolderAppInfo target;

  public SettingViewHolderAppInfo_ViewBinding(SettingViewHolderAppInfo target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or is not a
    // TextView, so the layout must contain all three ids.
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.countryTagline = Utils.findRequiredViewAsType(source, R.id.country_tag_line_title, "field 'countryTagline'", TextView.class);
  }

  @Override
  public final void unbind() {
    SettingViewHolderAppInfo target = this.target;
    // A second unbind finds target already null and reports 'Bindings already cleared.' instead of
    // clearing again.
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    this.target = null;

    target.appName = null;
    target.appVersion = null;
    target.countryTagline = null;

    super.unbind();
  }
}
