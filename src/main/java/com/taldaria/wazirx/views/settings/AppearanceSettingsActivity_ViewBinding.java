/*
 * Binds the views of AppearanceSettingsActivity, wires its back button, and releases them again on
 * unbind. The constructor fills the activity's fields from the inflated view tree. unbind clears
 * the same fields and detaches the click listener.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BackClickListener;
import unnamed.FailureThrower;

public class AppearanceSettingsActivity_ViewBinding implements Unbinder {
   public AppearanceSettingsActivity target;
   public View viewBackButton;

   public AppearanceSettingsActivity_ViewBinding(final AppearanceSettingsActivity target, View source) {
      this.target = target;
      target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
      target.listContainer = Utils.findRequiredView(source, R.id.list_container, "field 'listContainer'");
      target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
      // Butterknife's required lookups throw when an id is absent from the source view, so every
      // bound view must exist in the inflated layout.
      View view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
      target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
      // Kept so that unbind can remove the listener after the activity's backButton field has been
      // cleared.
      this.viewBackButton = view;
      // The listener is built from the target activity and the number 0.
      view.setOnClickListener(new BackClickListener(target, 0));
      target.settingsListView = Utils.findRequiredViewAsType(source, R.id.settings_list_view, "field 'settingsListView'", RecyclerView.class);
   }

   @Override
   public final void unbind() {
      AppearanceSettingsActivity target = this.target;
      if (target == null) {
         FailureThrower.warn("Bindings already cleared.");
      } else {
         // target is nulled before the fields, so a second unbind takes the warning branch instead
         // of touching the activity again.
         this.target = null;
         target.bgView = null;
         target.listContainer = null;
         target.toolBar = null;
         target.title = null;
         target.backButton = null;
         target.settingsListView = null;
         View view = this.viewBackButton;
         view.setOnClickListener(null);
         this.viewBackButton = null;
      }
   }
}
