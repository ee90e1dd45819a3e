/*
 * Shows a confirmation screen for a buy or sell order and reports the user's choice to a
 * ConfirmationListener. initView applies the theme, inflates and binds the layout, then wires the
 * slide control and the skip checkbox. applyTheme restyles every field and then calls
 * bindOrderDetails. bindOrderDetails fills the header, the prices, the quantity, the totals, the
 * fee and the TDS-adjusted total, plus equivalents in the display currency when they apply. After
 * the slider reports a confirmation, the host drives its later states through showLoading,
 * showOrderPlaced and resetSlider.
 */
package com.taldaria.wazirx.views.orders.buysell;

import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.ExchangeConfig;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.views.base.BaseView;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ImageLoader;

import gj.d_2;

import java.math.BigDecimal;

import unnamed.ServiceLocator;

import unnamed.BulletListFormatter;

/**
 * Holds one Order and one listener for its whole life; neither can be replaced after construction,
 * so showing another order means building another view.
 */
public class BuyNSellConfirmationView extends BaseView {

    /**
     * Callbacks from this view to its host: the slider confirmation, the back button, a tap on the
     * fee value and a tap on the TDS info icon.
     */
    public interface  ConfirmationListener {
        void actionConfirmed(Order order);
        void backClicked();
        void feeClicked();
        void tdsInfoClicked();
    }

    @BindView(R.id.bns_confirmation_back)
    protected TextViewPlus backButton;
    @BindView(R.id.bns_confirmation_header_title)
    protected TextView headerTitle;
    @BindView(R.id.bns_confirmation_header_currency_icon)
    protected ImageView headerCurrencyIcon;
    @BindView(R.id.bns_confirmation_header_currency_text)
    protected TextView headerCurrencyText;
    @BindView(R.id.bns_confirmation_header_container)
    protected View headerContainer;
    @BindView(R.id.bns_confirmation_header_currency_icon_bg)
    protected View headerCurrencyIconBg;


    @BindView(R.id.bns_confirmation_stop_price_container)
    protected View stopPriceContainer;
    @BindView(R.id.bns_confirmation_stop_price_label)
    protected TextView stopPriceTitle;
    @BindView(R.id.bns_confirmation_stop_price_separator)
    protected View stopPriceSeparator;
    @BindView(R.id.bns_confirmation_stop_price)
    protected TextView stopPrice;
    @BindView(R.id.bns_confirmation_stop_price_quote)
    protected TextViewPlus stopPriceQuote;

    @BindView(R.id.bns_confirmation_price_label)
    protected TextView priceLabel;
    @BindView(R.id.bns_confirmation_price)
    protected TextView price;
    @BindView(R.id.bns_confirmation_price_quote)
    protected TextViewPlus priceQuote;

    @BindView(R.id.bns_confirmation_volume_label)
    protected TextView quantityLabel;
    @BindView(R.id.bns_confirmation_quantity)
    protected TextView quantity;

    @BindView(R.id.bns_confirmation_total_label)
    protected TextView totalLabel;
    @BindView(R.id.bns_confirmation_total)
    protected TextView total;
    @BindView(R.id.bns_confirmation_total_quote)
    protected TextViewPlus totalQuote;

    @BindView(R.id.bns_confirmation_after_tds_container)
    protected View totalTdsContainer;
    @BindView(R.id.bns_confirmation_tds_info)
    protected TextViewPlus tdsInfo;
    @BindView(R.id.bns_confirmation_after_tds_label)
    protected TextView totalAfterTdsTitle;
    @BindView(R.id.bns_confirmation_after_tds)
    protected TextView totalAfterTds;
    @BindView(R.id.bns_confirmation_after_tds_quote)
    protected TextViewPlus totalAfterTdsQuote;

    @BindView(R.id.fee_title)
    protected TextView feeTitle;
    @BindView(R.id.bns_confirmation_fee)
    protected TextView fee;


    @BindView(R.id.bns_confirmation_slider)
    protected SlideToActionControl bnsConfirmControl;
    @BindView(R.id.bns_confirmation_skip_check)
    protected CheckBox bnsSkipCheck;
    @BindView(R.id.fragment_container)
    protected View fragmentContainer;

    /**
     * The order being confirmed; every displayed value is read from it, and actionConfirmed passes
     * this same instance back.
     */
    private Order order;
    /**
     * May be null; every callback checks for null first, so a null listener makes all the clicks
     * do nothing.
     */
    private ConfirmationListener listener;

    /**
     * Both fields are set before initView runs, because initView ends by passing order to d_2 and
     * wiring listeners that read these fields.
     */
    public BuyNSellConfirmationView(Context context, Order order, ConfirmationListener listener) {
        super(context);
        this.order = order;
        this.listener = listener;

        initView();
    }

    /**
     * The order of steps matters: theme, then inflate, then bind, then refresh and listeners.
     */
    private void initView() {
        // The theme is set on the context before inflation, so the inflated views resolve their
        // theme attributes against the current theme.
        getContext().setTheme(ServiceLocator.getInstance().getThemeResId());

        View view = inflate(getContext(), R.layout.fragment_buynsell_confirmation, null);
        addView(view);

        // Binding fills the @BindView fields and the @OnClick handlers; refreshView and
        // setUpListeners use those fields, so they must run after this.
        ButterKnife.bind(this, view);
        this.refreshView();
        this.setUpListeners();
        d_2.b().o(order);
    }

    /**
     * Runs from the slide control's callback; the host receives the order and is expected to
     * answer with showLoading, showOrderPlaced or resetSlider.
     */
    private void notifyConfirmed() {
        if (listener != null) {
            listener.actionConfirmed(order);
        }
    }


    /**
     * Saves the checkbox state at once through ServiceLocator under the tag "Confirmation";
     * buttonView is ignored.
     */
    private static void onSkipCheckChanged(final CompoundButton buttonView, final boolean isChecked) {
        ServiceLocator.getInstance().setSkipOrderConfirmation(isChecked, "Confirmation");
    }

    /**
     * Called only from applyTheme in this class, so re-theming also rebinds every value from the
     * order.
     */
    private void bindOrderDetails() {

        // The buy color is the default, so a transaction type other than BUY or SELL keeps the buy
        // color and leaves the header title unchanged.
        int color = ThemeUtils.getAttrColor(R.attr.buy, headerCurrencyIcon.getContext());

        ExchangeConfig config = order.getExchangeConfig();
        CurrencyConfig baseCurrencyConfig = config.getBaseCurrency();
        Order.OrderTransactionType transactionType = order.getTransactionType();
        BigDecimal amount = order.getVolume();

        switch (order.getTransactionType()) {
            case BUY:
                color = ThemeUtils.getAttrColor(R.attr.buy, headerCurrencyIcon.getContext());
                headerTitle.setText(getContext().getString(R.string.buy));
                break;
            case SELL:
                color = ThemeUtils.getAttrColor(R.attr.sell, headerCurrencyIcon.getContext());
                headerTitle.setText(getContext().getString(R.string.sell));
                break;
        }

        // The anonymous callback below can only capture effectively final locals, and color is
        // reassigned in the switch, so its final value is copied here.
        final int tintColor = color;
        com.bumptech.glide.b_2.u(headerCurrencyIcon.getContext()).s(baseCurrencyConfig.getIconUrl(21)).
                i(R.drawable.image_loading_bg).w0(new w6.c_2() {
            @Override
            public void f(Object resource, x6.b_2 transition) {
                // Each loaded image is tinted with the header color before it is shown, so buy and
                // sell screens show the same icon in different colors.
                Bitmap b = ImageLoader.toTintedBitmap((Drawable)resource, tintColor, true);
                headerCurrencyIcon.setImageBitmap(b);
            }

            // This override is left empty, so the icon view is not changed when this method is
            // called.
            @Override
            public void k(Drawable placeholder) {
            }

        });

        // The header background and the slider tint (at the end of this method) use the same
        // color, so the whole screen follows the transaction side.
        headerContainer.setBackgroundColor(color);
        headerCurrencyText.setText(baseCurrencyConfig.getName());

        // basePrecision formats the quantity and pairQuotePrecision formats the price and stop
        // price; the totals use the quote currency's own precision, set further down.
        int basePrecision = baseCurrencyConfig.getPrecision();
        int pairQuotePrecision = baseCurrencyConfig.getQuotePrecision(config.getQuoteCurrency().getCurrencyType());



        // The stop price row appears only for STOP_LIMIT orders with a non-null stop price, and
        // the price label then switches to the limit-price wording.
        if (order.getOrderType() == Order.OrderType.STOP_LIMIT && order.getStopPrice() != null) {
            priceLabel.setText(getContext().getString(R.string.bns_label_limit_price));

            stopPriceContainer.setVisibility(View.VISIBLE);
            stopPrice.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                    NumberFormatter.format(order.getStopPrice(), 0, pairQuotePrecision, false, true,
                            config.getQuoteCurrency().getCurrencyType()), config.getQuoteCurrency().getCurrencyType().toUpperCase()));

        } else {
            // Every other case hides the stop row entirely with GONE, so it takes no space in the
            // layout.
            priceLabel.setText(getContext().getString(R.string.bns_label_at_price));
            stopPriceContainer.setVisibility(View.GONE);

        }

        price.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                NumberFormatter.format(order.getPrice(), 0, pairQuotePrecision, false, true,
                        config.getQuoteCurrency().getCurrencyType()), config.getQuoteCurrency().getCurrencyType().toUpperCase()));

        quantity.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                NumberFormatter.format(amount, 0, basePrecision, false, true,
                        baseCurrencyConfig.getCurrencyType()), baseCurrencyConfig.getCurrencyType().toUpperCase()));

        // The total is computed here from price times volume and is not read from the order; for
        // example, a price of 100 and a volume of 0.5 give 50.
        BigDecimal tot = order.getPrice().multiply(amount);

        // The same quote precision is used for both the total and the after-TDS total, so the two
        // always show the same number of decimals.
        int feeScale = config.getQuoteCurrency().getPrecision();

        total.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                NumberFormatter.format(tot, 0, feeScale, false, true,
                        config.getQuoteCurrency().getCurrencyType()), config.getQuoteCurrency().getCurrencyType().toUpperCase()));

        //adding fee
        String feeString = ServiceLocator.getInstance().getFeeText(transactionType, baseCurrencyConfig.getCurrencyType(),
                config.getQuoteCurrency().getCurrencyType());
        // A configured fee text wins; only when it is null or empty does the code fall back to the
        // side-specific fee percent formatted through variable_percent.
        if (BulletListFormatter.Companion.isNullOrEmpty(feeString)) {
            BigDecimal fee = transactionType == Order.OrderTransactionType.BUY ?
                    ServiceLocator.getInstance().getBuyFeePercent(baseCurrencyConfig.getCurrencyType(),
                            config.getQuoteCurrency().getCurrencyType()) :
                    ServiceLocator.getInstance().getSellFeePercent(baseCurrencyConfig.getCurrencyType(),
                            config.getQuoteCurrency().getCurrencyType());

            feeString = String.format(getContext().getString(R.string.variable_percent), fee);
        }
        // The BigDecimal fee above exists only inside the if block, so this line writes to the fee
        // TextView field.
        fee.setText(feeString);

        // TDS deduction
        BigDecimal tdsRate = ServiceLocator.getInstance().getTdsRate(transactionType, baseCurrencyConfig.getCurrencyType(), config.getQuoteCurrency().getCurrencyType());
        // The TDS amount is the total times the rate; a buy adds it and a sell subtracts it. With
        // a total of 50 and a rate of 0.01, the deduction is 0.5, giving 50.5 for BUY and 49.5 for
        // SELL.
        BigDecimal tdsDeduction = tot.multiply(tdsRate);
        BigDecimal totAfterTds;
        if (transactionType == Order.OrderTransactionType.BUY) {
            totAfterTds = tot.add(tdsDeduction);
        } else {
            totAfterTds = tot.subtract(tdsDeduction);
        }
        // When the TDS rate is zero, the after-TDS row is hidden and the total gets the larger
        // text styles; otherwise the total shrinks and the after-TDS row is shown beneath it.
        // compareTo is used because equals would treat 0 and 0.00 as different.
        if (tdsRate.compareTo(BigDecimal.ZERO) == 0) {
            totalLabel.setTextAppearance(totalLabel.getContext(), R.style.small_semi_bold);
            total.setTextAppearance(total.getContext(), R.style.base_semi_bold);
            total.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, total.getContext()));
            totalTdsContainer.setVisibility(View.GONE);
            totalAfterTds.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, getContext()));
        } else {
            // Only in this branch is totalAfterTds given text; when the rate is zero it keeps its
            // old text but stays hidden.
            totalLabel.setTextAppearance(totalLabel.getContext(), R.style.xsmall_semi_bold);
            total.setTextAppearance(total.getContext(), R.style.small_semi_bold);
            total.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, total.getContext()));
            totalTdsContainer.setVisibility(View.VISIBLE);
            totalAfterTds.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                    NumberFormatter.format(totAfterTds, 0, feeScale, false, true,
                            config.getQuoteCurrency().getCurrencyType()), config.getQuoteCurrency().getCurrencyType().toUpperCase()));
        }


        // Equivalent prices are shown in the display currency chosen in ServiceLocator, unless the
        // pair already involves that currency.
        String quoteCurrency = ServiceLocator.getInstance().getDisplayCurrency();
        // If the quote or base currency is the display currency, an equivalent would repeat the
        // main figure, so every equivalent label is hidden.
        if (config.getQuoteCurrency().getCurrencyType().equals(quoteCurrency) || baseCurrencyConfig.getCurrencyType().equals(quoteCurrency)) {

            // INVISIBLE keeps the label's space, which keeps rows aligned; the after-TDS
            // equivalent uses GONE because its row may already be hidden.
            stopPriceQuote.setVisibility(View.INVISIBLE);
            priceQuote.setVisibility(View.INVISIBLE);
            totalAfterTdsQuote.setVisibility(View.GONE);
            // The total equivalent is kept INVISIBLE when there is no TDS row and removed with
            // GONE when the TDS row is shown.
            if (tdsRate.compareTo(BigDecimal.ZERO) == 0) {
                totalQuote.setVisibility(View.INVISIBLE);
            } else {
                totalQuote.setVisibility(View.GONE);
            }
        } else {

            // The equivalents use the precision of the base currency against the display currency,
            // passed as both arguments to NumberFormatter.format.
            int quotePrecision = baseCurrencyConfig.getQuotePrecision(quoteCurrency);

            // This check does not test for a null stop price, unlike the label branch above.
            if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
                BigDecimal stopPriceInQuote = NumberFormatter.convertToDisplayCurrency(order.getStopPrice(), config.getQuoteCurrency().getCurrencyType());
                stopPriceQuote.setText(String.format(getContext().getString(R.string.variable_equivalent_quote_price),
                        NumberFormatter.format(stopPriceInQuote, quotePrecision, quotePrecision, true, true, quoteCurrency)));
                stopPriceQuote.setVisibility(View.VISIBLE);
            } else {
                stopPriceQuote.setVisibility(View.INVISIBLE);
            }

            BigDecimal priceInQuote = NumberFormatter.convertToDisplayCurrency(order.getPrice(), config.getQuoteCurrency().getCurrencyType());
            priceQuote.setText(String.format(getContext().getString(R.string.variable_equivalent_quote_price),
                    NumberFormatter.format(priceInQuote, quotePrecision, quotePrecision, true, true, quoteCurrency)));
            priceQuote.setVisibility(View.VISIBLE);

            // The total equivalent is converted from order.getValue(), while the after-TDS
            // equivalent is converted from the locally computed totAfterTds.
            BigDecimal totalInQuote = NumberFormatter.convertToDisplayCurrency(order.getValue(), config.getQuoteCurrency().getCurrencyType());
            BigDecimal totalAfterTdsInQuote = NumberFormatter.convertToDisplayCurrency(totAfterTds, config.getQuoteCurrency().getCurrencyType());
            totalQuote.setText(String.format(getContext().getString(R.string.variable_equivalent_quote_price),
                    NumberFormatter.format(totalInQuote, quotePrecision, quotePrecision, true, true, quoteCurrency)));
            totalAfterTdsQuote.setText(String.format(getContext().getString(R.string.variable_equivalent_quote_price),
                    NumberFormatter.format(totalAfterTdsInQuote, quotePrecision, quotePrecision, true, true, quoteCurrency)));

            totalQuote.setVisibility(View.VISIBLE);
        }

        // The slider is tinted last, with the same side color as the header.
        bnsConfirmControl.setTintColor(color);
    }

    /**
     * Runs once from initView; the skip checkbox is offered only when ServiceLocator says it
     * should be.
     */
    private void setUpListeners() {
        // Sliding the control to its end is the only path that calls notifyConfirmed and so
        // actionConfirmed.
        bnsConfirmControl.setListener(() -> BuyNSellConfirmationView.this.notifyConfirmed());

        if (ServiceLocator.getInstance().shouldShowSkipConfirmation()) {
            bnsSkipCheck.setVisibility(View.VISIBLE);
            bnsSkipCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onSkipCheckChanged(buttonView, isChecked));
            // Showing the checkbox is recorded at once, before the user interacts with it, so
            // ServiceLocator can stop offering it on later screens.
            ServiceLocator.getInstance().markSkipConfirmationShown();
        } else {
            bnsSkipCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Bound by ButterKnife to the back view; it only forwards to the listener when one is set.
     */
    @OnClick(R.id.bns_confirmation_back)
    public void backClicked() {
        if (listener != null) {
            listener.backClicked();
        }
    }

    /**
     * Tapping the fee value forwards to the host, which can show fee details.
     */
    @OnClick(R.id.bns_confirmation_fee)
    public void feeClicked() {
        if (listener != null) {
            listener.feeClicked();
        }
    }

    /**
     * Sets colors and text styles, then rebinds the order. bindOrderDetails runs last so its
     * TDS-dependent styles on total and totalLabel replace the defaults set here.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        backButton.setTextColor(ThemeUtils.getAttrColor(R.attr.colorTextPrimary, backButton.getContext()));
        headerCurrencyText.setTextColor(ThemeUtils.getAttrColor(R.attr.colorTextPrimary, headerCurrencyText.getContext()));
        stopPriceTitle.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, stopPriceTitle.getContext()));
        priceLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, priceLabel.getContext()));
        quantityLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, quantityLabel.getContext()));
        totalLabel.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, totalLabel.getContext()));
        totalAfterTdsTitle.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, totalAfterTdsTitle.getContext()));
        feeTitle.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, feeTitle.getContext()));
        stopPrice.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, stopPrice.getContext()));
        stopPriceQuote.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_extra_label, stopPriceQuote.getContext()));
        price.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, price.getContext()));
        priceQuote.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_extra_label, priceQuote.getContext()));
        quantity.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, quantity.getContext()));
        total.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, total.getContext()));
        totalQuote.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_extra_label, total.getContext()));
        tdsInfo.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, tdsInfo.getContext()));
        totalAfterTds.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_value, totalAfterTds.getContext()));
        totalAfterTdsQuote.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_extra_label, totalAfterTdsQuote.getContext()));
        fee.setTextColor(ThemeUtils.getAttrColor(R.attr.form_field_label, fee.getContext()));
        bnsSkipCheck.setTextColor(ThemeUtils.getAttrColor(R.attr.colorTextSecondaryLight, bnsSkipCheck.getContext()));
        fragmentContainer.setBackgroundColor(ThemeUtils.getAttrColor(R.attr.colorBackgroundWhite, fragmentContainer.getContext()));
        stopPriceSeparator.setBackgroundColor(ThemeUtils.getAttrColor(R.attr.colorBackgroundPrimary, stopPriceSeparator.getContext()));

        // These calls use the two-argument setTextAppearance, which takes a context and a style
        // resource.
        headerTitle.setTextAppearance(headerTitle.getContext(), R.style.large_bold);
        headerCurrencyText.setTextAppearance(headerCurrencyText.getContext(), R.style.large_semi_bold);
        stopPriceTitle.setTextAppearance(stopPriceTitle.getContext(), R.style.small_semi_bold);
        priceLabel.setTextAppearance(priceLabel.getContext(), R.style.small_semi_bold);
        quantityLabel.setTextAppearance(quantityLabel.getContext(), R.style.small_semi_bold);
        totalLabel.setTextAppearance(totalLabel.getContext(), R.style.small_semi_bold);
        totalAfterTdsTitle.setTextAppearance(totalAfterTdsTitle.getContext(), R.style.small_semi_bold);
        feeTitle.setTextAppearance(feeTitle.getContext(), R.style.xsmall_semi_bold);
        stopPrice.setTextAppearance(stopPrice.getContext(), R.style.base_semi_bold);
        stopPriceQuote.setTextAppearance(stopPriceQuote.getContext(), R.style.xsmall_regular);
        price.setTextAppearance(stopPrice.getContext(), R.style.base_semi_bold);
        priceQuote.setTextAppearance(priceQuote.getContext(), R.style.xsmall_regular);
        quantity.setTextAppearance(quantity.getContext(), R.style.base_semi_bold);
        total.setTextAppearance(total.getContext(), R.style.base_semi_bold);
        totalQuote.setTextAppearance(totalQuote.getContext(), R.style.xsmall_regular);
        totalAfterTds.setTextAppearance(totalAfterTds.getContext(), R.style.base_semi_bold);
        totalAfterTdsQuote.setTextAppearance(totalAfterTdsQuote.getContext(), R.style.xsmall_regular);
        fee.setTextAppearance(fee.getContext(), R.style.xsmall_semi_bold);
        bnsSkipCheck.setTextAppearance(bnsSkipCheck.getContext(), R.style.small_semi_bold);

        ThemeUtils.tintBackground(headerCurrencyIconBg, R.attr.colorTextPrimary);

        // Without this call, nothing in this class would fill in the order values.
        bindOrderDetails();
    }

    /**
     * Sets the fixed labels and the slider's idle text; the price label and header title are set
     * per order in bindOrderDetails.
     */
    @Override
    public void applyStrings() {
        super.applyStrings();
        stopPriceTitle.setText(R.string.bns_label_stop_price);
        quantityLabel.setText(R.string.amount);
        totalLabel.setText(R.string.total);
        totalAfterTdsTitle.setText(R.string.total_after_tds);
        feeTitle.setText(R.string.bns_label_fee);

        // The slider shows a label and a handle glyph, both read from string resources;
        // resetSlider restores these same two strings.
        bnsConfirmControl.setSliderLabelText(getContext().getString(R.string.slide_to_confirm));
        bnsConfirmControl.setSliderHandleText(getContext().getString(R.string.icon_arrow_right));

        bnsSkipCheck.setText(R.string.bns_label_skip_confirm_info);
    }

    /**
     * Forwards a tap on the TDS info icon to the host, only when a listener is set.
     */
    @OnClick(R.id.bns_confirmation_tds_info)
    public void tdsInfoClicked() {
        if (listener != null) {
            listener.tdsInfoClicked();
        }
    }


    /**
     * Meant to run after actionConfirmed, while the order is being submitted; it puts the slider
     * into its loading state with a confirming message.
     */
    public void showLoading() {
        bnsConfirmControl.setLoading(true);
        bnsConfirmControl.setSliderLabelText(getContext().getString(R.string.bns_message_order_confirming));
    }

    /**
     * Ends loading and marks the slider complete, with a done icon and an order-placed message.
     */
    public void showOrderPlaced() {
        bnsConfirmControl.setSliderHandleText(getContext().getString(R.string.icon_done));
        bnsConfirmControl.setSliderLabelText(getContext().getString(R.string.bns_message_order_placed));
        bnsConfirmControl.setLoading(false);
        bnsConfirmControl.setComplete(true);
    }

    /**
     * Returns the slider to its idle state with the original label and arrow handle, so the user
     * can slide again, for example after a failed placement.
     */
    public void resetSlider() {
        bnsConfirmControl.reset();
        bnsConfirmControl.setLoading(false);
        bnsConfirmControl.setSliderLabelText(getContext().getString(R.string.slide_to_confirm));
        bnsConfirmControl.setSliderHandleText(getContext().getString(R.string.icon_arrow_right));
    }
}
