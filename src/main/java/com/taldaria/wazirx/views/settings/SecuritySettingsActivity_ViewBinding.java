/*
 * Connects SecuritySettingsActivity to its layout: background, toolbar, title, a back button that
 * calls backClicked through a debounced listener, and the RecyclerView for the security list.
 * Every lookup is required, and a named type is checked, so a layout mismatch throws during
 * binding. unbind nulls the five fields and the listener, and a second call throws.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class SecuritySettingsActivity_ViewBinding implements Unbinder {
  private SecuritySettingsActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View backButtonView;

  public SecuritySettingsActivity_ViewBinding(final SecuritySettingsActivity target, View source) {
    this.target = target;

    View view;
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked();
      }
    });
    // Only the view itself is bound; this binding sets no adapter or layout manager on it.
    target.securityListView = Utils.findRequiredViewAsType(source, R.id.security_list_view, "field 'securityListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecuritySettingsActivity target = this.target;
    // target is cleared before the fields, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.toolBar = null;
    target.title = null;
    target.backButton = null;
    target.securityListView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
