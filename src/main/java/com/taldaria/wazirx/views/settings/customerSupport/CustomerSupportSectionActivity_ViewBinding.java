/*
 * Extends the parent screen binding for CustomerSupportSectionActivity. The parent constructor
 * runs first and binds all its fields plus a back-click listener. This constructor then sets its
 * own listener on the same back view, which replaces the parent's, so clicks reach this target's
 * backClicked. unbind clears this level before calling the parent's unbind.
 */
package com.taldaria.wazirx.views.settings.customerSupport;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class CustomerSupportSectionActivity_ViewBinding extends CustomerSupportActivity_ViewBinding {
  private CustomerSupportSectionActivity target;

  private View backButton;

  public CustomerSupportSectionActivity_ViewBinding(final CustomerSupportSectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "method 'backClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
