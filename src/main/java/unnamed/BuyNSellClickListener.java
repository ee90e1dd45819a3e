/*
 * Forwards a debounced click to one BuyNSellForm handler, chosen by a kind fixed at construction,
 * so one listener class can serve the form's many steppers, percentage buttons, headers and
 * actions. Each binding creates its own instance with the kind of its button, and doClick only
 * dispatches; all behaviour lives in the form.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;

public final class BuyNSellClickListener extends DebouncingOnClickListener {
    /**
     * Selects the handler in doClick; values 0 to 19 each map to their own handler, and every
     * other value goes to the default branch.
     */
    public final int kind;
    public final BuyNSellForm form;

    public BuyNSellClickListener(BuyNSellForm buyNSellForm, int i) {
        this.kind = i;
        this.form = buyNSellForm;
    }

    /**
     * Invoked through the base class's onClick, which filters rapid repeat taps before this runs.
     */
    @Override
    public final void doClick(View view) {
        int i = this.kind;
        BuyNSellForm buyNSellForm = this.form;
        switch (i) {
            case 0:
                buyNSellForm.volumeStepperDownClicked();
                return;
            case 1:
                buyNSellForm.volumeAction25Clicked();
                return;
            case 2:
                buyNSellForm.volumeAction50Clicked();
                return;
            case 3:
                buyNSellForm.volumeAction75Clicked();
                return;
            case 4:
                buyNSellForm.volumeAction100Clicked();
                return;
            case 5:
                buyNSellForm.valueStepperUpClicked();
                return;
            case 6:
                buyNSellForm.valueStepperDownClicked();
                return;
            case 7:
                buyNSellForm.valueAction25Clicked();
                return;
            case 8:
                buyNSellForm.valueAction50Clicked();
                return;
            case 9:
                buyNSellForm.valueAction75Clicked();
                return;
            // The numbering is not grouped by control: 10 is the buy header while the value action
            // for 100 is 11, so check this table before adding or reordering kinds.
            case 10:
                buyNSellForm.buyHeaderClicked();
                return;
            case 11:
                buyNSellForm.valueAction100Clicked();
                return;
            case 12:
                buyNSellForm.mainActionClicked();
                return;
            case 13:
                buyNSellForm.sellHeaderClicked();
                return;
            case 14:
                buyNSellForm.orderTypeInfoClicked();
                return;
            case 15:
                buyNSellForm.triggerPriceStepperUpClicked();
                return;
            case 16:
                buyNSellForm.triggerPriceStepperDownClicked();
                return;
            case 17:
                buyNSellForm.priceAssistantClicked();
                return;
            case 18:
                buyNSellForm.priceStepperUpClicked();
                return;
            case 19:
                buyNSellForm.priceStepperDownClicked();
                return;
            // Any kind outside 0 to 19, negatives included, lands here, so the volume stepper up
            // has no number of its own.
            default:
                buyNSellForm.volumeStepperUpClicked();
                return;
        }
    }
}
