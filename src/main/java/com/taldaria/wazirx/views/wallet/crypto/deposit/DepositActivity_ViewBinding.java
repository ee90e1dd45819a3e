/*
 * Binds DepositActivity's view fields from a source view and routes back-button clicks to a
 * ViewClickListener. unbind nulls the fields and detaches the click listener, and the target field
 * is the guard against unbinding twice.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;
import unnamed.ViewClickListener;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind. Its null value marks the bindings as cleared.
   */
  public DepositActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  public View backButtonView;

  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups throw IllegalStateException when the id is missing from
    // the layout or has the wrong type, so every field here must exist in the layout.
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleLabel'", TextView.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", ConstraintLayout.class);
    target.tabFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tab_fragment_container, "field 'tabFragmentContainer'", ConstraintLayout.class);
    target.networkTab = Utils.findRequiredViewAsType(source, R.id.network_tab, "field 'networkTab'", TabLayout.class);
    target.networkViewPager = Utils.findRequiredViewAsType(source, R.id.network_view_pager, "field 'networkViewPager'", ViewPager.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // A single listener on the back button, built with the activity and a fixed int argument.
    view.setOnClickListener(new ViewClickListener(target, 4));
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind only logs a warning and returns, instead of failing.
    if (target == null) {
      FailureThrower.warn("Bindings already cleared.");
      return;
    }

    this.target = null;

    target.titleLabel = null;
    target.viewContainer = null;
    target.tabFragmentContainer = null;
    target.networkTab = null;
    target.networkViewPager = null;
    target.emptyStateView = null;
    target.toolbar = null;
    target.backButton = null;
    target.bgView = null;

    // Detaching the listener drops the view's reference to the activity that the listener holds.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
