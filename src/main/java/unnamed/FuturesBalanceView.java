/*
 * Builds a panel that explains a futures balance held in the INR wallet. The constructor inflates
 * the layout, checks for every view it needs and keeps them in a binding, wires the buttons, and
 * then asks the wallet repository for the cached "inr" wallet. The wallet reaches setupContent
 * through onWalletLoaded, which fills in the balance, exchange-rate and bullet texts using
 * currency names and precisions from the FuturesExchangeInfo passed in. onOverlayHide sets the
 * fixed labels, and onOverlayShow sets colors, text styles, backgrounds and icons; all three read
 * the binding built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;

import java.math.BigDecimal;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

public final class FuturesBalanceView extends LoadingOverlayLayout {
    public final FuturesBalanceBinding binding;
    public final FuturesExchangeInfo exchangeInfo;
    public final BalanceInfoState listener;

    /**
     * requireNonNull runs inside the super call's argument, so a null activity fails before the
     * base layout is built.
     */
    public FuturesBalanceView(Context activity, FuturesExchangeInfo exchangeInfo, BalanceInfoState listener) {
        super(java.util.Objects.requireNonNull(activity));
        this.exchangeInfo = exchangeInfo;
        this.listener = listener;
        Lazy lazy = ServiceLocator.lazyInstance;
        // The theme is set on the activity before inflation, so the inflated views and every later
        // resolveThemeColor lookup against getContext() use the theme id from the service locator.
        activity.setTheme(ServiceLocator.getInstance().themeResId);
        LayoutInflater from = LayoutInflater.from(activity);
        // Inflated with attachToRoot false, so nothing is attached until addView(root) runs after
        // all lookups succeed.
        View contentView = from.inflate(R.layout.view_futures_balance_information, this, false);
        // id is updated before each lookup, so when a lookup returns null, id still names that
        // view and the error message below reports exactly which one is missing.
        int id = R.id.add_funds_button;
        Button addFundsButton = (Button) ViewFinder.find(contentView, R.id.add_funds_button);
        if (addFundsButton != null) {
            // The inflated root is the ConstraintLayout itself, and it is passed to the binding
            // twice: once as the root and once in the layout slot that follows the add-funds
            // button.
            ConstraintLayout root = (ConstraintLayout) contentView;
            id = R.id.balance_card;
            ConstraintLayout balanceCard = (ConstraintLayout) ViewFinder.find(contentView, R.id.balance_card);
            if (balanceCard != null) {
                id = R.id.balance_label;
                TextView balanceLabel = (TextView) ViewFinder.find(contentView, R.id.balance_label);
                if (balanceLabel != null) {
                    id = R.id.balance_value;
                    TextView balanceValue = (TextView) ViewFinder.find(contentView, R.id.balance_value);
                    if (balanceValue != null) {
                        id = R.id.button_container;
                        // Container views such as this one are only checked for presence and are
                        // not stored in the binding; a layout without them still fails
                        // construction.
                        if (((ConstraintLayout) ViewFinder.find(contentView, R.id.button_container)) != null) {
                            id = R.id.button_separator;
                            View buttonSeparator = ViewFinder.find(contentView, R.id.button_separator);
                            if (buttonSeparator != null) {
                                id = com.taldaria.wazirx.R.id.cancel_button;
                                Button cancelButton = (Button) ViewFinder.find(contentView, com.taldaria.wazirx.R.id.cancel_button);
                                if (cancelButton != null) {
                                    id = R.id.exchange_rate_label;
                                    TextView exchangeRateLabel = (TextView) ViewFinder.find(contentView, R.id.exchange_rate_label);
                                    if (exchangeRateLabel != null) {
                                        id = R.id.exchange_rate_row;
                                        if (((ConstraintLayout) ViewFinder.find(contentView, R.id.exchange_rate_row)) != null) {
                                            id = R.id.exchange_rate_value;
                                            TextView exchangeRateValue = (TextView) ViewFinder.find(contentView, R.id.exchange_rate_value);
                                            if (exchangeRateValue != null) {
                                                id = R.id.learn_more_text;
                                                TextView learnMoreText = (TextView) ViewFinder.find(contentView, R.id.learn_more_text);
                                                if (learnMoreText != null) {
                                                    id = R.id.main_container;
                                                    if (((ConstraintLayout) ViewFinder.find(contentView, R.id.main_container)) != null) {
                                                        id = R.id.section1_body;
                                                        TextView section1Body = (TextView) ViewFinder.find(contentView, R.id.section1_body);
                                                        if (section1Body != null) {
                                                            id = R.id.section1_icon;
                                                            ImageView section1Icon = (ImageView) ViewFinder.find(contentView, R.id.section1_icon);
                                                            if (section1Icon != null) {
                                                                id = R.id.section1_item;
                                                                if (((ConstraintLayout) ViewFinder.find(contentView, R.id.section1_item)) != null) {
                                                                    id = R.id.section2_body;
                                                                    TextView section2Body = (TextView) ViewFinder.find(contentView, R.id.section2_body);
                                                                    if (section2Body != null) {
                                                                        id = R.id.section2_icon;
                                                                        ImageView section2Icon = (ImageView) ViewFinder.find(contentView, R.id.section2_icon);
                                                                        if (section2Icon != null) {
                                                                            id = R.id.section2_item;
                                                                            if (((ConstraintLayout) ViewFinder.find(contentView, R.id.section2_item)) != null) {
                                                                                id = R.id.section3_body;
                                                                                TextView section3Body = (TextView) ViewFinder.find(contentView, R.id.section3_body);
                                                                                if (section3Body != null) {
                                                                                    id = R.id.section3_icon;
                                                                                    ImageView section3Icon = (ImageView) ViewFinder.find(contentView, R.id.section3_icon);
                                                                                    if (section3Icon != null) {
                                                                                        id = R.id.section3_item;
                                                                                        if (((ConstraintLayout) ViewFinder.find(contentView, R.id.section3_item)) != null) {
                                                                                            id = R.id.toolbar;
                                                                                            if (((ConstraintLayout) ViewFinder.find(contentView, R.id.toolbar)) != null) {
                                                                                                id = R.id.toolbar_title;
                                                                                                TextView toolbarTitle = (TextView) ViewFinder.find(contentView, R.id.toolbar_title);
                                                                                                if (toolbarTitle != null) {
                                                                                                    // The binding is created only on the innermost path,
                                                                                                    // after all required views have been found.
                                                                                                    final FuturesBalanceBinding binding2 = new FuturesBalanceBinding(root, addFundsButton, root, balanceCard, balanceLabel, balanceValue, buttonSeparator, cancelButton, exchangeRateLabel, exchangeRateValue, learnMoreText, section1Body, section1Icon, section2Body, section2Icon, section3Body, section3Icon, toolbarTitle);
                                                                                                    this.binding = binding2;
                                                                                                    // The binding field is assigned before addView and
                                                                                                    // onOverlayChanged, so any overridden callback that
                                                                                                    // runs from then on finds it set.
                                                                                                    addView(root);
                                                                                                    onOverlayChanged();
                                                                                                    // Cancel, add-funds and learn-more each get a
                                                                                                    // press-scale touch listener in addition to their
                                                                                                    // click listener.
                                                                                                    cancelButton.setOnTouchListener(new PressScaleTouchListener());
                                                                                                    addFundsButton.setOnTouchListener(new PressScaleTouchListener());
                                                                                                    // The integer passed with this view tells one shared
                                                                                                    // listener class which action to run: 0 for cancel,
                                                                                                    // 1 for add funds, 2 for learn more.
                                                                                                    cancelButton.setOnClickListener(new BalanceInfoClickListener(this, 0));
                                                                                                    addFundsButton.setOnClickListener(new BalanceInfoClickListener(this, 1));
                                                                                                    learnMoreText.setOnClickListener(new BalanceInfoClickListener(this, 2));
                                                                                                    learnMoreText.setOnTouchListener(new PressScaleTouchListener());
                                                                                                    // Fill in the content once the INR wallet is available
                                                                                                    PortfolioRepository walletsAssistant = ServiceLocator.getInstance().getWalletsAssistant();
                                                                                                    FuturesBalanceWalletCallback callback = new FuturesBalanceWalletCallback(this);
                                                                                                    // The lambda ignores the wallets it receives and
                                                                                                    // reads the "inr" wallet back from the repository;
                                                                                                    // if that wallet is absent, setupContent shows a
                                                                                                    // zero balance instead of failing.
                                                                                                    walletsAssistant.withCachedWallets(wallets -> {
                                                                                                        callback.invoke(walletsAssistant.getWallet("inr"));
                                                                                                        return Unit.INSTANCE;
                                                                                                    }, false);
                                                                                                    // This return is the only way out of the constructor
                                                                                                    // that skips the failure path below.
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the missing view into its resource name for the failure
        // message.
        ErrorReporter.fail("Missing required view with ID: ".concat(contentView.getResources().getResourceName(id)));
        // Throwing here means the constructor can never complete normally without assigning the
        // final binding, even if fail returns; throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Static bridge from a wallet callback to setupContent; it returns Unit.INSTANCE so it matches
     * a Kotlin function that returns Unit.
     */
    public static Unit onWalletLoaded(FuturesBalanceView view, Wallet wallet) {
        view.setupContent(wallet);
        return Unit.INSTANCE;
    }

    /**
     * Fills the balance line, the exchange rate and the three bullet texts; it only reads binding
     * and exchangeInfo, so it can run again whenever a wallet arrives.
     */
    private final void setupContent(Wallet futuresWallet) {
        String formattedBalance;
        String formattedApproxValue;
        String exchangeRateText;
        // Both a null wallet and a wallet whose balance is null fall back to zero; for example,
        // with no wallet the panel shows a zero INR balance and a zero converted amount.
        BigDecimal futuresBalance = futuresWallet != null ? futuresWallet.getBalance() : null;
        if (futuresBalance == null) {
            futuresBalance = BigDecimal.ZERO;
        }
        FuturesExchangeInfo exchangeInfo = this.exchangeInfo;
        String quoteAsset = exchangeInfo.getQuoteCurrency();
        String marginAsset = exchangeInfo.getMarginCurrency();
        // The INR amount is formatted with the margin currency's precision, and the converted
        // amount with the quote margin currency's precision.
        int marginPrecision = exchangeInfo.getMarginCurrencyConfig().getPrecision();
        int quotePrecision = exchangeInfo.getQuoteMarginCurrencyConfig().getPrecision();
        String inrCurrency = "inr";
        if (futuresBalance == null) futuresBalance = BigDecimal.ZERO;
        FormatStyle formatStyle = FormatStyle.SHORT;
        formattedBalance = NumberFormatter.format(futuresBalance, inrCurrency, formatStyle, 0, Integer.valueOf(marginPrecision));
        // Converts the INR balance to the quote asset, with "inr" passed as the first and last
        // currency arguments.
        BigDecimal walletBalanceInQuote = FuturesPnlHelper.convertToMarginCurrency(inrCurrency, futuresBalance, quoteAsset, inrCurrency);
        String formattedApproxValue2 = NumberFormatter.format(walletBalanceInQuote, quoteAsset, formatStyle, 0, Integer.valueOf(quotePrecision));
        String approxText = getContext().getString(R.string.balance_information_approx_value, formattedApproxValue2);
        // The full line reads "<INR balance> ≈ <approx text>", where the approx text is the
        // converted amount placed into the approx-value string resource.
        formattedApproxValue = formattedBalance + " \u2248 " + approxText;
        FuturesBalanceBinding futuresBalanceBinding = this.binding;
        // Only the approx text is passed as a span target, together with the heading style and the
        // success text color attribute, so that part of the line can be styled apart from the INR
        // figure.
        futuresBalanceBinding.balanceValue.setText(TextFormatter.formatSpans(formattedApproxValue, java.util.Collections.singletonList(approxText), getContext(), R.style.heading_5_bold, R.style.heading_5_bold, R.attr.success_text_primary));
        BigDecimal convertedOne = BigDecimal.ONE;
        // Converts one unit of the quote asset with the currency arguments in the reverse order of
        // the balance conversion, giving the INR value of one unit.
        BigDecimal oneInQuote = FuturesPnlHelper.convertToMarginCurrency(quoteAsset, convertedOne, inrCurrency, inrCurrency);
        // compareTo is used rather than equals, so a zero with any scale (such as 0.00) counts as
        // no rate; in that case "--" is shown instead of a formatted number.
        if (oneInQuote.compareTo(BigDecimal.ZERO) != 0) {
            exchangeRateText = NumberFormatter.format(oneInQuote, inrCurrency, formatStyle, 0, Integer.valueOf(marginPrecision));
        } else {
            exchangeRateText = "--";
        }
        // Currency codes are uppercased with Locale.ROOT so that the device language cannot change
        // the letters (for example, the Turkish dotless i).
        futuresBalanceBinding.exchangeRateValue.setText(getContext().getString(R.string.balance_information_exchange_rate_value, exchangeRateText, quoteAsset.toUpperCase(Locale.ROOT)));
        futuresBalanceBinding.section1Body.setText(getContext().getString(R.string.balance_information_bullet_1, quoteAsset.toUpperCase(Locale.ROOT), marginAsset.toUpperCase(Locale.ROOT)));
        futuresBalanceBinding.section2Body.setText(getContext().getString(R.string.balance_information_bullet_2, quoteAsset.toUpperCase(Locale.ROOT)));
        futuresBalanceBinding.section3Body.setText(getContext().getString(R.string.balance_information_bullet_3, quoteAsset.toUpperCase(Locale.ROOT), marginAsset.toUpperCase(Locale.ROOT)));
        futuresBalanceBinding.learnMoreText.setText(getContext().getString(R.string.balance_information_learn_more, quoteAsset.toUpperCase(Locale.ROOT)));
    }

    @Override
    public final void onOverlayHide() {
        // Sets the fixed texts: title, balance and exchange-rate labels, and button captions; the
        // texts that depend on wallet data are set in setupContent.
        final FuturesBalanceBinding binding = this.binding;
        binding.toolbarTitle.setText(R.string.balance_information_title);
        TextView balanceLabel = binding.balanceLabel;
        // The available-balance label is read from the string resource and then shown in upper
        // case using Locale.ROOT.
        String available = GeneralUtils.getStringFromTextView(balanceLabel, R.string.balance_information_available_balance);
        GeneralUtils.setUpperCaseText(available, Locale.ROOT, balanceLabel);
        binding.exchangeRateLabel.setText(R.string.balance_information_exchange_rate_label);
        binding.cancelButton.setText(R.string.cancel);
        TextView addFundsButton = binding.addFundsButton;
        String string = getContext().getString(R.string.add_currency);
        String upperCase = "inr".toUpperCase(Locale.ROOT);
        // The add-currency string has a "currency" placeholder, which is replaced with "INR".
        addFundsButton.setText(TextFormatter.replacePlaceholders(string, kotlin.collections.MapsKt.mapOf(new Pair("currency", upperCase))));
    }

    @Override
    public final void onOverlayShow() {
        // Every color is resolved from a theme attribute against the current context each time
        // this runs, so the views follow the theme that is active at that moment.
        final FuturesBalanceBinding binding = this.binding;
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView balanceLabel = binding.balanceLabel;
        balanceLabel.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        TextView balanceValue = binding.balanceValue;
        balanceValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView exchangeRateLabel = binding.exchangeRateLabel;
        exchangeRateLabel.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        TextView exchangeRateValue = binding.exchangeRateValue;
        exchangeRateValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        TextView section1Body = binding.section1Body;
        section1Body.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView section2Body = binding.section2Body;
        section2Body.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView section3Body = binding.section3Body;
        section3Body.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView learnMoreText = binding.learnMoreText;
        learnMoreText.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary));
        TextView cancelButton = binding.cancelButton;
        cancelButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView addFundsButton = binding.addFundsButton;
        addFundsButton.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_onPrimary));
        // Text appearances are applied after the text colors in this method.
        binding.toolbarTitle.setTextAppearance(R.style.heading_4_bold);
        balanceLabel.setTextAppearance(R.style.small_semi_bold);
        balanceValue.setTextAppearance(R.style.heading_5_bold);
        exchangeRateLabel.setTextAppearance(R.style.base_regular);
        exchangeRateValue.setTextAppearance(R.style.base_medium);
        section1Body.setTextAppearance(R.style.base_regular);
        section2Body.setTextAppearance(R.style.base_regular);
        section3Body.setTextAppearance(R.style.base_regular);
        learnMoreText.setTextAppearance(R.style.base_regular);
        cancelButton.setTextAppearance(R.style.large_bold);
        addFundsButton.setTextAppearance(R.style.large_bold);
        // The root and both buttons get their background through a theme attribute id, while the
        // balance card and separator get a color that is resolved first and then set directly.
        BackgroundStyler.applyBackgroundColor(binding.root, R.attr.main_bg_primary_alt);
        BackgroundStyler.applyBackgroundColor(cancelButton, R.attr.main_bg_tertiary);
        BackgroundStyler.applyBackgroundColor(addFundsButton, R.attr.brand_bg_primary);
        binding.balanceCard.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_surface_alt));
        binding.buttonSeparator.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_tertiary));
        ImageView section1Icon = binding.section1Icon;
        Context self2 = getContext();
        // Each section icon is loaded by its asset name and given a theme color: success for
        // section 1, brand for section 2, warning for section 3.
        ImageLoader.load(section1Icon, "settings_rupee", BackgroundStyler.resolveThemeColor(self2, R.attr.success_bg_primary), null);
        ImageView section2Icon = binding.section2Icon;
        Context self3 = getContext();
        ImageLoader.load(section2Icon, "icon_flip", BackgroundStyler.resolveThemeColor(self3, R.attr.brand_bg_primary), null);
        ImageView section3Icon = binding.section3Icon;
        Context self4 = getContext();
        ImageLoader.load(section3Icon, "settings_sheild_checked", BackgroundStyler.resolveThemeColor(self4, R.attr.warning_bg_primary), null);
    }
}
