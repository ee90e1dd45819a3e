/*
 * Click handler for the fiat withdrawal form, where action picks one of three behaviours. 0
 * reloads the wallet price for the current currency, 1 closes the screen, and any other value
 * starts a withdrawal: it hides the keyboard, checks that a payment option and a currency config
 * exist, and hands a wallet price lookup to an amount check that works on a new transaction. Each
 * missing precondition in the withdrawal path ends by invoking the completion callback with null.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.InrWithdrawTransaction;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity;

import java.util.Locale;

import kotlin.Lazy;

public final class FiatWithdrawalClickListener implements View.OnClickListener {
    public final int action;
    public final FiatWithdrawalFormActivity activity;

    public FiatWithdrawalClickListener(FiatWithdrawalFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = FiatWithdrawalFormActivity.UNSET_VALUE;
        switch (this.action) {
            case 0 -> {
                // The config's current value may be null, or carry no currency type, and then the
                // click does nothing.
                CurrencyConfig currentConfig = (CurrencyConfig) activity.getCurrencyConfig().getValue();
                if (currentConfig != null) {
                    String currencyType = currentConfig.getCurrencyType();
                    if (currencyType != null) {
                        Lazy service = AppSessionManager.lazyHolder;
                        AppSessionManager serviceProvider = ServiceLocator.get();
                        PortfolioRepository assistant = serviceProvider.getWalletsAssistant();
                        // Callback mode 0 handles the reloaded price.
                        assistant.loadWalletPrice(false, currencyType, new FiatWithdrawalFormActionCallback(activity, 0));
                    }
                }
            }
            case 1 -> {
                activity.finish();
            }
            default -> {
                FiatWithdrawalFormActivity form = activity;
                form.hideSoftKeyboard();
                FiatWithdrawalFormActionCallback callback = new FiatWithdrawalFormActionCallback(form, 1);
                InrWithdrawTransaction transactionData = new InrWithdrawTransaction();

                // Without a selected payment option an upper-cased failure message is shown, and
                // the mode 1 callback is still invoked with null.
                if (form.getSelectedPaymentOption() == null) {
                    NotificationType type = NotificationType.FAILURE;
                    String message = form.getString(R.string.please_update_default_payment_option);
                    // getClass here only acts as a null check, throwing NullPointerException on
                    // null.
                    message.getClass();
                    String upperMessage = message.toUpperCase(Locale.ROOT);
                    upperMessage.getClass();
                    form.showMessage(type, upperMessage, null);
                    callback.invoke(null);
                } else {
                    CurrencyConfig config = (CurrencyConfig) form.getCurrencyConfig().getValue();
                    if (config == null) {
                        callback.invoke(null);
                    } else {
                        Lazy service = AppSessionManager.lazyHolder;
                        AppSessionManager serviceProvider = ServiceLocator.get();
                        PortfolioRepository assistant = serviceProvider.getWalletsAssistant();
                        // The amount check gets the form, callback, config and the empty
                        // transaction, and is passed as the handler for the wallet price of this
                        // currency type.
                        assistant.getWalletPrice(config.getCurrencyType(), new FiatWithdrawalAmountCheck(form, callback, config, transactionData));
                    }
                }
            }
        }
    }
}
