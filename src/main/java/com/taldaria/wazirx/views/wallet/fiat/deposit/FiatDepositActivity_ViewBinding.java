/*
 * Binds the deposit screen's toolbar views into FiatDepositActivity fields and routes back-button
 * taps to its backClicked method, on top of the base web-view bindings. Each lookup is required,
 * so binding fails as soon as an id is missing from the inflated layout. unbind can run once: it
 * nulls the fields and detaches the listener before the superclass clears its own bindings.
 */
package com.taldaria.wazirx.views.wallet.fiat.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.base.BaseWebViewActivity_ViewBinding;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class FiatDepositActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private FiatDepositActivity target;

  private View backButtonView;

  public FiatDepositActivity_ViewBinding(final FiatDepositActivity target, View source) {
    // The base class binds its shared views first.
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    // One lookup serves both the backButton field and the click handler, and is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers backClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiatDepositActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bgView = null;
    target.toolBar = null;
    target.backButton = null;

    // Removing the listener releases the anonymous class, which still holds the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
