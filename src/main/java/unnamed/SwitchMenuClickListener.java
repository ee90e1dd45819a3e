/*
 * One click listener class covering four ExchangeSwitchMenu actions, chosen by a caseId fixed at
 * construction. Cases 0 and 1 both tell the menu's listener to dismiss, case 2 switches the menu
 * to search, and every other value clears the search and hides the keyboard.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.views.exchange.switch_menu.ExchangeSwitchMenu;

public final class SwitchMenuClickListener implements View.OnClickListener {
    public final int caseId;
    public final ExchangeSwitchMenu exchangeSwitchMenu;

    public SwitchMenuClickListener(ExchangeSwitchMenu exchangeSwitchMenu, int i) {
        this.caseId = i;
        this.exchangeSwitchMenu = exchangeSwitchMenu;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        ExchangeSwitchMenu exchangeSwitchMenu = this.exchangeSwitchMenu;
        switch (i) {
            case 0:
                // With no listener set, the click does nothing.
                ExchangeSelectionListener exchangeSelectionListener = exchangeSwitchMenu.listener;
                if (exchangeSelectionListener != null) {
                    exchangeSelectionListener.onDismiss();
                    return;
                }
                return;
            case 1:
                ExchangeSelectionListener exchangeSelectionListener2 = exchangeSwitchMenu.listener;
                if (exchangeSelectionListener2 != null) {
                    exchangeSelectionListener2.onDismiss();
                    return;
                }
                return;
            case 2:
                ExchangeSwitchMenu.switchToSearch(exchangeSwitchMenu);
                return;
            // Any caseId other than 0, 1 or 2, negatives included, lands here.
            default:
                ExchangeSwitchMenu.clearSearchAndHideKeyboard(exchangeSwitchMenu);
                return;
        }
    }
}
