/*
 * Connects NetworkSelectActivity's annotated fields and handlers to the views under a given root,
 * and undoes that in unbind. The constructor finds each view by id, stores it in the activity, and
 * attaches listeners to the back button, the confirm button and the disclaimer checkbox. unbind
 * clears those activity fields and then detaches the listeners.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.CheckBoxChangeListener;
import unnamed.FailureThrower;
import unnamed.NetworkSelectClickListener;

public class NetworkSelectActivity_ViewBinding implements Unbinder {
  public NetworkSelectActivity target;

  /**
   * The three interactive views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  public View backButtonView;

  public View networkActionView;

  public View networkSelectCheckboxView;

  public NetworkSelectActivity_ViewBinding(final NetworkSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is absent or the
    // view has the wrong type, so a layout mismatch fails at bind time rather than as a later
    // null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // The description string pairs this view with backClicked; this listener is built with 0, the
    // confirm button's with 1.
    view.setOnClickListener(new NetworkSelectClickListener(
            target, 0));
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.networkTitle = Utils.findRequiredViewAsType(source, R.id.network_title, "field 'networkTitle'", TextView.class);
    target.networkListView = Utils.findRequiredViewAsType(source, R.id.network_list_view, "field 'networkListView'", RecyclerView.class);
    target.networkActionContainer = Utils.findRequiredView(source, R.id.network_select_action_container, "field 'networkActionContainer'");
    view = Utils.findRequiredView(source, R.id.network_select_action, "field 'networkAction' and method 'actionClicked'");
    target.networkAction = Utils.castView(view, R.id.network_select_action, "field 'networkAction'", Button.class);
    networkActionView = view;
    view.setOnClickListener(new NetworkSelectClickListener(
            target, 1));
    // The checkbox gets a checked-change listener rather than a click listener, so programmatic
    // state changes such as the one on a row tap also reach checkBoxChanged.
    view = Utils.findRequiredView(source, R.id.network_select_checkbox, "field 'networkSelectCheckbox' and method 'checkBoxChanged'");
    target.networkSelectCheckbox = Utils.castView(view, R.id.network_select_checkbox, "field 'networkSelectCheckbox'", CheckBox.class);
    networkSelectCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CheckBoxChangeListener(
            target));
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    NetworkSelectActivity target = this.target;
    // A second unbind only passes a message to FailureThrower.warn and returns, rather than
    // nulling fields again.
    if (target == null) {
      FailureThrower.warn("Bindings already cleared.");
      return;
    }
    // Clearing target before the fields marks this binding as used, which is what the check above
    // relies on.
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.backButton = null;
    target.bgView = null;
    target.networkTitle = null;
    target.networkListView = null;
    target.networkActionContainer = null;
    target.networkAction = null;
    target.networkSelectCheckbox = null;
    target.loadingIndicator = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    networkActionView.setOnClickListener(null);
    networkActionView = null;
    ((CompoundButton) networkSelectCheckboxView).setOnCheckedChangeListener(null);
    networkSelectCheckboxView = null;
  }
}
