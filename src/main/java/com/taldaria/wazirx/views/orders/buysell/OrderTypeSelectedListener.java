/*
 * Keeps a form's order type in step with a selection widget. On each selection it looks up the
 * OrderTypeInfo at the chosen position, and if its type differs from the order's current type, it
 * stores the new type and reapplies the form's visibility rules.
 */
package com.taldaria.wazirx.views.orders.buysell;

import android.view.View;
import android.widget.AdapterView;

import com.taldaria.wazirx.models.OrderTypeInfo;

class OrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    final BuyNSellForm form;

    OrderTypeSelectedListener(BuyNSellForm form) {
        this.form = form;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        OrderTypeInfo value = BuyNSellForm.getSupportedOrderTypes2(form).get(i);
        // Skipping an unchanged type avoids rerunning the visibility logic when the widget reports
        // the current selection again.
        if (form.order.getOrderType() != value.getType()) {
            form.order.setOrderType(value.getType());
            BuyNSellForm.applyOrderTypeVisibility(form, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
