/*
 * Adjusts a dropdown's list popup, with the action chosen by kind. Kind 0 hides the list selection
 * and requests a new layout. Any other kind may switch the popup window's input method mode to 2
 * and then call f.
 */
package unnamed;

public final class PopupUpdater implements Runnable {
    public final int kind;
    public final x57 popup;

    public PopupUpdater(x57 dropdownController, int i) {
        this.kind = i;
        this.popup = dropdownController;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                x57 dropdownController = this.popup;
                dr3 listPopup = dropdownController.c;
                // When the list popup c is null, the runnable does nothing.
                if (listPopup != null) {
                    listPopup.setListSelectionHidden(true);
                    dropdownController.c.requestLayout();
                    return;
                }
                return;
            default:
                x57 dropdownController2 = this.popup;
                dr3 listPopup2 = dropdownController2.c;
                // All four conditions must hold; with 10 items, 5 children shown and m = 6, they
                // pass, but with 5 items and 5 children they fail.
                if (listPopup2 != null && listPopup2.isAttachedToWindow() && dropdownController2.c.getCount() > dropdownController2.c.getChildCount() && dropdownController2.c.getChildCount() <= dropdownController2.m) {
                    dropdownController2.z.setInputMethodMode(2);
                    dropdownController2.f();
                    return;
                }
                return;
        }
    }
}
