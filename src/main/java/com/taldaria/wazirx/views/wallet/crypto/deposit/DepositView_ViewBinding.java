/*
 * Binder for DepositView. The constructor looks up the required wallet_deposit_title TextView and
 * then executes throw null, which raises NullPointerException. unbind always throws
 * IllegalStateException.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class DepositView_ViewBinding implements Unbinder {

  public DepositView_ViewBinding(DepositView target, View source) {
    TextView walletDepositTitle = Utils.findRequiredViewAsType(source, R.id.wallet_deposit_title, "field 'walletDepositTitle'", TextView.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
