package unnamed;

import com.taldaria.wazirx.models.DynamicConfig;
import com.taldaria.wazirx.models.StaticConfig;
import com.taldaria.wazirx.models.Currency;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.P2PInfo;
import com.taldaria.wazirx.models.STInfo;
import com.taldaria.wazirx.models.action.BaseAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The user's currency-related settings for the market and wallet lists: the main and display
 * currencies, the market sort order, hiding low balances, the ticker widget switch, and the
 * precisions read from the app config.
 */
public final class CurrencySettings {

    /** How the market list is sorted. */
    public enum SortOrder {
        NAME, VOLUME, CHANGE_UP, CHANGE_DOWN, PRICE_UP, PRICE_DOWN
    }

    private static final String KEY_SORT_ORDER = "Markets_Sort_Order";
    private static final String KEY_HIDE_LOW_BALANCE = "Hide_Low_Balance_Wallets";
    private static final String KEY_TICKER_ENABLED = "Wazirx_Ticker_Widget_Enabled";
    /** Asks the image host for the small, cacheable rendition of an icon. */
    private static final String ICON_QUERY = "?size=small";

    private static CurrencySettings instance;

    private final List<Currency> currencyList = new ArrayList<>();

    private CurrencySettings() {
        currencyList.add(Currency.INR());
    }

    public static synchronized CurrencySettings getInstance() {
        if (instance == null) {
            instance = new CurrencySettings();
        }
        return instance;
    }

    /** The currency that prices are quoted in first: the rupee. */
    public Currency getMainCurrency() {
        return Currency.INR();
    }

    /**
     * The currency of a code such as "btc" (the markets name their currencies by code): the main
     * currency for its own code, else built from the currency's config (name, icon, category);
     * a code with no config gets its code as name and no icon.
     */
    public Currency getCurrency(String code) {
        Currency main = getMainCurrency();
        if (code == null || code.equalsIgnoreCase(main.getShortName())) {
            return main;
        }
        DynamicConfig dynamicConfig = config();
        CurrencyConfig config = dynamicConfig != null ? dynamicConfig.getCurrency(code) : null;
        if (config == null) {
            return new Currency(code.toUpperCase(Locale.ROOT), code, "", false, false, null, null, Currency.CATEGORY_CRYPTO, false);
        }
        return new Currency(config.getName(), code, config.getIcon() != null ? config.getIcon() : "", config.isSkipIconTint(),
                config.isTagRequired(), config.getLocaleCountry(), config.getLocaleLanguage(), config.getCategory(), config.isQuote());
    }

    /** The currency approximate values are shown in. */
    public Currency getDisplayCurrency() {
        return getMainCurrency();
    }

    /** The currency the portfolio value starts in. */
    public Currency getBaseCurrency() {
        return getMainCurrency();
    }

    /** The currencies the portfolio value can be cycled through, the base currency first. */
    public List<Currency> getCurrencyList() {
        return Collections.unmodifiableList(currencyList);
    }

    /** Decimal places for amounts of currency, from its config; 2 for a fiat currency with no config. */
    public int getDecimals(Currency currency) {
        CurrencyConfig config = currencyConfig(currency);
        if (config != null) {
            return config.getPrecision();
        }
        return currency.isFiat() ? 2 : 8;
    }

    /** Decimal places for a base currency's price in quote. */
    public int getDecimalDigits(Currency base, Currency quote) {
        return getPrecision(base, quote);
    }

    /** Decimal places for a base currency's price in quote: the quote precision the config gives the pair. */
    public int getPrecision(Currency base, Currency quote) {
        CurrencyConfig config = currencyConfig(base);
        if (config != null) {
            return config.getQuotePrecision(code(quote));
        }
        return getDecimals(quote);
    }

    public String getIconCacheSuffix() {
        return ICON_QUERY;
    }

    public String getImageQuery() {
        return ICON_QUERY;
    }

    /** The action that opens a smart-token market, from the config's smart-token info; null when none. */
    public BaseAction getSTExchangeAction() {
        StaticConfig config = ServiceLocator.getInstance().getAppConfig();
        STInfo stInfo = config != null ? config.getStInfo() : null;
        return stInfo != null ? stInfo.getOpenExchangeAction() : null;
    }

    public P2PInfo getP2PInfo() {
        StaticConfig config = ServiceLocator.getInstance().getAppConfig();
        return config != null ? config.getP2PInfo() : null;
    }

    /** A currency can be bought when a market quotes it against the main currency. */
    public boolean supportsBuy(Currency currency) {
        DynamicConfig config = config();
        return config != null && config.getExchangeConfig(code(currency), code(getMainCurrency())) != null;
    }

    public SortOrder getSortOrder() {
        String saved = AppPreferenceStore.getString(KEY_SORT_ORDER);
        if (saved != null) {
            for (SortOrder order : SortOrder.values()) {
                if (order.name().equals(saved)) {
                    return order;
                }
            }
        }
        return SortOrder.VOLUME;
    }

    public void setSortOrder(SortOrder sortOrder) {
        AppPreferenceStore.putString(KEY_SORT_ORDER, sortOrder.name());
    }

    public boolean isLowBalanceHidden() {
        return Boolean.parseBoolean(AppPreferenceStore.getString(KEY_HIDE_LOW_BALANCE));
    }

    public void setLowBalanceHidden(boolean hidden) {
        AppPreferenceStore.putString(KEY_HIDE_LOW_BALANCE, String.valueOf(hidden));
    }

    public void setTickerEnabled(boolean enabled) {
        AppPreferenceStore.putString(KEY_TICKER_ENABLED, String.valueOf(enabled));
    }

    private static DynamicConfig config() {
        return ServiceLocator.getInstance().dynamicConfig;
    }

    private static String code(Currency currency) {
        return currency.getShortName().toLowerCase(Locale.ROOT);
    }

    private static CurrencyConfig currencyConfig(Currency currency) {
        DynamicConfig config = config();
        return config != null ? config.getCurrency(code(currency)) : null;
    }
}
