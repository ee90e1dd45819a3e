/*
 * Binds NotificationHandlerActivity's root_view into its rootView field, and unbind clears that
 * field again. unbind should run once per binding.
 */
package com.taldaria.wazirx.views.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class NotificationHandlerActivity_ViewBinding implements Unbinder {
  public NotificationHandlerActivity target;

  public NotificationHandlerActivity_ViewBinding(NotificationHandlerActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is absent from source.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public final void unbind() {
    NotificationHandlerActivity target = this.target;
    // A second unbind is reported through FailureThrower.fail and leaves the activity untouched.
    if (target == null) {
      FailureThrower.fail("Bindings already cleared.");
      return;
    }
    // Clearing target first makes any later unbind take the null branch above.
    this.target = null;

    target.rootView = null;
  }
}
