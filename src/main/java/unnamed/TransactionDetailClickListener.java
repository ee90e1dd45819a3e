/*
 * Maps clickId 0 to 10 onto eleven named TransactionDetailView handlers and sends every other
 * value to failureReasonTapped, twelve handlers in all.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.wallet.transaction.TransactionDetailView;

/**
 * Click bindings of the transaction detail sheet: each clickable view's index picks the sheet
 * method it calls. Repeated taps are debounced by the base class.
 */
public final class TransactionDetailClickListener extends DebouncingOnClickListener {

    public final TransactionDetailView target;
    /**
     * Fixed per instance, so each clickable view needs its own listener; the value is read on
     * every click and never changes.
     */
    public final int clickId;

    public TransactionDetailClickListener(TransactionDetailView target, int clickId) {
        super();
        this.target = target;
        this.clickId = clickId;
    }

    @Override
    public final void doClick(View view) {
        // Each case returns straight after its call, so exactly one handler runs per click.
        switch (this.clickId) {
            case 0:
                this.target.receiveFromTapped();
                return;
            case 1:
                this.target.sentToTapped();
                return;
            case 2:
                this.target.AmountTapped();
                return;
            case 3:
                this.target.closeClicked();
                return;
            case 4:
                this.target.ReferenceIdTapped();
                return;
            case 5:
                this.target.transactionIdTapped();
                return;
            case 6:
                this.target.remarksTapped();
                return;
            case 7:
                this.target.viewOnExplorerClicked();
                return;
            case 8:
                this.target.bankAccountTapped();
                return;
            case 9:
                this.target.ifscCodeTapped();
                return;
            case 10:
                this.target.bankReferenceNumberTapped();
                return;
            // Catches every value outside 0 to 10, such as 11 or -1, so an unexpected id calls
            // failureReasonTapped instead of being ignored.
            default:
                this.target.failureReasonTapped();
        }
    }
}
