/*
 * Rewrites the form's value field whenever it gains or loses focus. On gaining focus it toggles
 * the keyboard and cuts the typed text to quotePrecision decimals. On losing focus it shows the
 * order's value as formatted currency and may hide the keyboard.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

import unnamed.NumberFormatUtil;

public final class BnsValueFocusListener implements View.OnFocusChangeListener {

    public final BuyNSellForm form;

    public BnsValueFocusListener(BuyNSellForm form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Removed so neither setText call below reaches valueWatcher, and added back only on the
        // last line.
        form.bnsValue.removeTextChangedListener(form.valueWatcher);

        BigDecimal value = form.convertForDisplay(form.getOrder().getValue());

        if (hasFocus) {
            form.toggleKeyboard();

            EditText bnsValue = form.bnsValue;
            bnsValue.setText(NumberFormatUtil.truncateDecimal(
                    bnsValue.getText().toString(), form.quotePrecision, form.quoteCurrency.getLocale()));
        } else {
            form.bnsValue.setText(NumberFormatUtil.formatCurrency(value, 0, form.quotePrecision, false, true, form.quoteCurrency));

            form.hideKeyboardIfUnfocused(view);
        }

        EditText bnsValue = form.bnsValue;
        // Puts the cursor after the replaced text.
        bnsValue.setSelection(bnsValue.getText().toString().length());
        form.bnsValue.addTextChangedListener(form.valueWatcher);
    }
}
