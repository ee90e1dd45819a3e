/*
 * After a layout pass, moves the currency spinner's drop-down down by the spinner's own height so
 * the list opens below it. It also pins the horizontal offset to zero, then unregisters itself so
 * the shift happens once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final FieldBinding host;

    public SpinnerOffsetListener(FieldBinding host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        FieldBinding holder = this.host;
        // Both kinds run the same steps, so the value of kind does not change the result.
        switch (kind) {
            case 0:
                ((AppCompatSpinner) holder.currencySpinner).setDropDownVerticalOffset(((AppCompatSpinner) holder.currencySpinner).getDropDownVerticalOffset() + ((AppCompatSpinner) holder.currencySpinner).getHeight());
                ((AppCompatSpinner) holder.currencySpinner).setDropDownHorizontalOffset(0);
                // Removing the listener matters: left registered, each layout pass would add the
                // height again. For example, offset 0 with height 48 becomes 48, then 96.
                holder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            default:
                ((AppCompatSpinner) holder.currencySpinner).setDropDownVerticalOffset(((AppCompatSpinner) holder.currencySpinner).getDropDownVerticalOffset() + ((AppCompatSpinner) holder.currencySpinner).getHeight());
                ((AppCompatSpinner) holder.currencySpinner).setDropDownHorizontalOffset(0);
                holder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}
