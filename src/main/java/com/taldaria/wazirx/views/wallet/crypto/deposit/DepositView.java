/*
 * Abstract FrameLayout base that passes a null Context to FrameLayout.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import android.widget.FrameLayout;

public abstract class DepositView extends FrameLayout {
  protected DepositView() {
    super(null);
  }
}
