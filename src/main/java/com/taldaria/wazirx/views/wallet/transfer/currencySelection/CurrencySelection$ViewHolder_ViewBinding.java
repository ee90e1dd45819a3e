/*
 * Connects a CurrencySelection.ViewHolder to the views of one row: the constructor looks up the
 * image, both text views and the row container by id and stores them in the holder's fields, and
 * unbind clears those fields and the stored holder.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class CurrencySelection$ViewHolder_ViewBinding implements Unbinder {
  private CurrencySelection.ViewHolder holder;

  public CurrencySelection$ViewHolder_ViewBinding(CurrencySelection.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    holder.currencyImage = Utils.findRequiredViewAsType(source, R.id.currencySelectionImage, "field 'currencyImage'", ImageView.class);
    holder.txtView = Utils.findRequiredViewAsType(source, R.id.currencySelectionTxt1, "field 'txtView'", TextView.class);
    holder.subtxtView = Utils.findRequiredViewAsType(source, R.id.currencySelectionTxt2, "field 'subtxtView'", TextView.class);
    holder.view = Utils.findRequiredView(source, R.id.currencySelectionRow, "field 'view'");
  }

  @Override
  public void unbind() {
    CurrencySelection.ViewHolder holder = this.holder;
    // A second unbind call lands here, because the first one sets holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.currencyImage = null;
    holder.txtView = null;
    holder.subtxtView = null;
    holder.view = null;
  }
}
