/*
 * One-shot layout listener that places the order type spinner's drop-down using the spinner's
 * measured size, then unregisters.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.view.ViewTreeObserver;
import android.widget.Spinner;

// Once laid out, opens the order type drop-down below the spinner and at its width
public final class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BuyNSellForm form;

    public SpinnerLayoutListener(BuyNSellForm form) {
        this.form = form;
    }

    @Override
    public final void onGlobalLayout() {
        Spinner spinner = this.form.bnsOrderType;
        spinner.setDropDownVerticalOffset(spinner.getDropDownVerticalOffset() + form.bnsOrderType.getHeight());
        spinner = this.form.bnsOrderType;
        spinner.setDropDownWidth(spinner.getWidth());
        // The offset is added to its current value, so staying registered would push the drop-down
        // another spinner height lower on every layout pass.
        this.form.bnsOrderType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
