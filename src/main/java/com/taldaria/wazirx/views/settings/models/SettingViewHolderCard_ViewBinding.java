/*
 * Looks up the card holder's two containers, two icons, two titles and its background view from
 * the row, and clears them all on unbind. Every lookup is required, so the layout must contain all
 * seven ids. The base binding runs first and sets backgroundView.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.ErrorUtils;

public class SettingViewHolderCard_ViewBinding extends SettingViewHolderBase_ViewBinding {
  public SettingViewHolderCard target;

  public SettingViewHolderCard_ViewBinding(SettingViewHolderCard target, View source) {
    super(target, source);

    this.target = target;

    // Resolves R.id.item_background again, the id the base binding already used for
    // backgroundView, so bgView and backgroundView end up holding the same view.
    target.bgView = Utils.findRequiredView(source, R.id.item_background, "field 'bgView'");
    target.element1 = Utils.findRequiredView(source, R.id.container_element_1, "field 'element1'");
    target.element2 = Utils.findRequiredView(source, R.id.container_element_2, "field 'element2'");
    target.iconElement1 = Utils.findRequiredViewAsType(source, R.id.icon_element_1, "field 'iconElement1'", ImageView.class);
    target.iconElement2 = Utils.findRequiredViewAsType(source, R.id.icon_element_2, "field 'iconElement2'", ImageView.class);
    target.titleElement1 = Utils.findRequiredViewAsType(source, R.id.title_element_1, "field 'titleElement1'", TextView.class);
    target.titleElement2 = Utils.findRequiredViewAsType(source, R.id.title_element_2, "field 'titleElement2'", TextView.class);
  }

  @Override
  public final void unbind() {
    SettingViewHolderCard target = this.target;
    if (target == null) {
      ErrorUtils.throwIllegalState("Bindings already cleared.");
      return;
    }
    this.target = null;

    target.bgView = null;
    target.element1 = null;
    target.element2 = null;
    target.iconElement1 = null;
    target.iconElement2 = null;
    target.titleElement1 = null;
    target.titleElement2 = null;

    // The base clears backgroundView only after all seven card fields have been nulled here.
    super.unbind();
  }
}
