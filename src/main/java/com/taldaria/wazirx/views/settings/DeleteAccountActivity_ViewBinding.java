/*
 * Connects DeleteAccountActivity to its layout: the constructor looks up each id under source and
 * writes the view into the activity's fields, and unbind undoes this. findRequiredView throws when
 * an id is absent, and the AsType form also throws on a wrong view class, so a layout mismatch
 * fails at bind time instead of later as a null. Only the back button also gets a click listener.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own backButton field has been
   * nulled.
   */
  private View backButtonView;

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // One lookup serves both the field and the listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been re-enabled, so a rapid double tap calls backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked();
      }
    });
    target.bulletTextview = Utils.findRequiredViewAsType(source, R.id.bullet_point_textview, "field 'bulletTextview'", TextView.class);
    target.deleteAccountTitle = Utils.findRequiredViewAsType(source, R.id.delete_account_title, "field 'deleteAccountTitle'", TextView.class);
    target.deleteAccountDesc = Utils.findRequiredViewAsType(source, R.id.delete_account_desc, "field 'deleteAccountDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.toolBar = null;
    target.title = null;
    target.backButton = null;
    target.bulletTextview = null;
    target.deleteAccountTitle = null;
    target.deleteAccountDesc = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
