package com.taldaria.wazirx.views.wallet.fiat.withdrawal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.base.BaseWebViewActivity_ViewBinding;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Attaches FiatWithdrawalActivity's toolbar title, background, toolbar and back button after the
 * base web-view bindings. A back tap calls backClicked. unbind clears these references once, then
 * delegates to the superclass.
 */
public class FiatWithdrawalActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private FiatWithdrawalActivity target;

  private View backButtonView;

  public FiatWithdrawalActivity_ViewBinding(final FiatWithdrawalActivity target, View source) {
    // Base bindings are set before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    // This single view is both stored as backButton and given the click handler; unbind needs the
    // stored reference.
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // Repeated quick taps are debounced, so backClicked does not run several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiatWithdrawalActivity target = this.target;
    // Nulling target marks the binding as spent; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bgView = null;
    target.toolBar = null;
    target.backButton = null;

    // The listener is removed so the view no longer keeps the activity reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
