/*
 * Touch-forwarding listener tied to a spinner and its dropdown popup. showPopup passes the
 * spinner's text direction and alignment on only when the internal popup check returns false, and
 * getAdapter returns the dropdown given at construction.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerForwardingListener extends TouchForwardingListener {
    public final SpinnerDropdownPopup dropDownAdapter;
    public final AppCompatSpinner spinner;

    public SpinnerForwardingListener(AppCompatSpinner appCompatSpinner, AppCompatSpinner forwardingSpinner, SpinnerDropdownPopup dropdownPopup) {
        super(forwardingSpinner);
        this.spinner = appCompatSpinner;
        this.dropDownAdapter = dropdownPopup;
    }

    @Override
    public final boolean showPopup() {
        if (!this.spinner.getInternalPopup().a()) {
            this.spinner.f.m(this.spinner.getTextDirection(), this.spinner.getTextAlignment());
        }
        // Reports success whether or not anything was passed on.
        return true;
    }

    @Override
    public final DismissibleView getAdapter() {
        return this.dropDownAdapter;
    }
}
