package unnamed;

import com.taldaria.wazirx.views.wallet.transfer.CurrencySelectHandler;

import java.io.Serializable;

/**
 * A row of the transfer screen's currency list: the currency code. Every row reports a tap to the one shared handler
 * (the screen's presenter sets it while it builds the list).
 */
public final class CurrencyItem implements Serializable {
    public static CurrencySelectHandler listener;
    public String currencyType;

}
