/*
 * Binds the toolbar and background views of a VerifyKycActivity on top of the web-view bindings
 * made by its base binding class. The back button is wired to backClicked through a debounced
 * listener. unbind clears this class's fields and listener first, then hands off to the base class
 * to release the rest.
 */
package com.taldaria.wazirx.views.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.base.BaseWebViewActivity_ViewBinding;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class VerifyKycActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  /**
   * Kept separately from any base-class reference with the concrete type, so the subclass fields
   * can be assigned and cleared.
   */
  private VerifyKycActivity target;

  private View backButtonView;

  public VerifyKycActivity_ViewBinding(final VerifyKycActivity target, View source) {
    // The base binding runs first, so inherited web-view fields are already set before these
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    target.bgView = Utils.findRequiredView(source, R.ViewIds.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar, "field 'toolBar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.ViewIds.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    // Retained only so unbind can detach the listener.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyKycActivity target = this.target;
    // Guards against a second unbind; the base class is then never reached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.toolBar = null;
    target.title = null;
    target.backButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Called last, after this class has released its own fields and listener.
    super.unbind();
  }
}
