/*
 * Shows a confirmation overlay for a broker buy or sell order: price, max or min price, quantity,
 * total, fee and total after TDS, plus a slide control to confirm. The caller sets the public
 * fields (order, exchange, both currencies, decimal counts, activity and parentActivity) before
 * the overlay appears. onOverlayShow applies theme colors, separators and text styles, then calls
 * updateValues to fill in every value. onOverlayHide puts the label texts back to their defaults.
 * The click handlers open a fee-detail request, an amount tooltip or a TDS dialog, and close the
 * bottom sheet through the activity.
 */
package com.taldaria.wazirx.views.broker_order;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BrokerExchange;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.DynamicConfig;
import com.taldaria.wazirx.models.ExchangeInfo;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;

import unnamed.BackgroundStyler;
import unnamed.LoadingOverlayLayout;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.InfoPopups;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import unnamed.NumberFormatUtil;
import unnamed.CommonUtils2;
import unnamed.ReflectionUtils;

public class BrokerOrderConfirmationView extends LoadingOverlayLayout {

    /**
     * Passed as the second argument of every formatCurrency call in this view.
     */
    private static final int DEFAULT_OFFSET = 0;

    /**
     * The total container; used as the anchor view for the amount tooltip in infoClicked.
     */
    @BindView(R.id.qbs_confirmation_total_container) View view;

    @BindView(R.id.fragment_container) protected View bgView;
    @BindView(R.id.qbs_confirmation_header_container) protected View headerContainer;
    @BindView(R.id.qbs_confirmation_header_currency_icon_bg) protected View headerCurrencyIconBg;

    @BindView(R.id.qbs_confirmation_header_currency_icon) ImageView currencyIconImageview;
    @BindView(R.id.qbs_confirmation_header_currency_text) TextView currencyNameText;
    @BindView(R.id.qbs_confirmation_back) TextViewPlus backButton;

    @BindView(R.id.qbs_confirmation_header_title)TextView orderSideLabel;

    @BindView(R.id.qbs_confirmation_price_label) TextView priceLabel;
    @BindView(R.id.qbs_confirmation_price_separator) View priceSeparator;
    @BindView(R.id.qbs_confirmation_price_symbol) TextView symbolLabel;
    @BindView(R.id.qbs_confirmation_price) TextView bestPriceView;
    @BindView(R.id.max_price_symbol) TextView maxPriceSymbol;
    @BindView(R.id.max_price_label) TextView maxPriceLabel;
    @BindView(R.id.qbs_max_price) TextView maxPriceView;

    @BindView(R.id.qbs_confirmation_volume_label) TextView volumeLabel;
    @BindView(R.id.qbs_confirmation_quantity) TextView finalQuantityView;
    @BindView(R.id.qbs_confirmation_amount_separator) View amountSeparator;
    @BindView(R.id.qbs_amount_info) TextViewPlus amountInfo;

    @BindView(R.id.qbs_confirmation_total_label) TextView totalPriceLabel;
    @BindView(R.id.qbs_confirmation_total) TextView totalPriceView;

    @BindView(R.id.qbs_confirmation_total_separator) View totalSeparator;

    @BindView(R.id.qbs_confirmation_after_tds_label) TextView totalPriceTdsTitle;
    @BindView(R.id.qbs_confirmation_tds_info) TextViewPlus tdsInfoIcon;
    @BindView(R.id.qbs_confirmation_after_tds_container) View tdsValueContainer;
    @BindView(R.id.qbs_confirmation_after_tds) TextView valueAfterTdsView;

    @BindView(R.id.qbs_confirmation_slider) SlideToActionControl slider;


    @BindView(R.id.fee_title) TextView feeLabel;
    @BindView(R.id.qbs_confirmation_fee) TextView fee;


    /**
     * Used by the close, fee and TDS handlers, each of which checks it for null first; it is a
     * separate field from parentActivity.
     */
    public BrokerOrderBuySellActivity activity;

    /**
     * priceDecimals formats both the order price and the max or min price, and volumeDecimals
     * formats the quantity; the totals use the quote currency's own precision instead.
     */
    public int priceDecimals;
    public int volumeDecimals;
    public CurrencyConfig baseCurrency;
    public CurrencyConfig quoteCurrency;
    /**
     * updateValues returns early when this is null, but infoClicked reads it without a null check.
     */
    public Order order;
    /**
     * Its getBuy and getSell strings are parsed with new BigDecimal(String), which throws
     * NumberFormatException on malformed text.
     */
    public BrokerExchange exchange;
    /**
     * Used without a null check to load strings in infoClicked and bindSlider, so it must be set
     * before either runs.
     */
    public BrokerOrderBuySellActivity parentActivity;
    /**
     * Dismisses the activity's bottom sheet; does nothing if the activity or its sheet is null.
     */
    @OnClick(2131364037)
    public void closeBtnClicked() {
        if (activity != null && activity.bottomSheet != null) {
            activity.bottomSheet.dismiss();
        }
    }

    /**
     * Hands the current order to the activity, which fetches the fee details.
     */
    @OnClick(R.id.qbs_confirmation_fee)
    public void feeClicked() {
        if (activity != null) {
            activity.requestQBSFeeDetails(order);
        }
    }

    /**
     * Picks the buy or sell fee percent by the order's side and inserts it into the amount_info
     * text. It then builds a balloon above the total container that closes on a tap inside or
     * outside it.
     */
    @OnClick(R.id.qbs_amount_info)
    public void infoClicked() {
        View anchorView = view;
        DynamicConfig config = ServiceLocator.getAppConfig().dynamicConfig;
        String feePercent = order.getTransactionType() == OrderTransactionType.BUY
                ? config.getBrokerBuyFeePercent(baseCurrency.getCurrencyType(), quoteCurrency.getCurrencyType())
                : config.getBrokerSellFeePercent(baseCurrency.getCurrencyType(), quoteCurrency.getCurrencyType());
        Balloon.Builder builder = new Balloon.Builder(getContext());
        builder.setArrowOrientation(ArrowOrientation.BOTTOM);
        builder.setArrowSize(10);
        builder.setTextSize(15f);
        builder.setArrowPosition(0.17f);
        builder.setCornerRadius(4f);
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setWidth(BalloonSizeSpec.WRAP);
        builder.setPadding(12);
        builder.setTextGravity(Gravity.START);
        builder.setDismissWhenClicked(true);
        builder.setDismissWhenTouchOutside(true);
        builder.setIsVisibleArrow(true);
        builder.setText(String.format(parentActivity.getString(R.string.amount_info), feePercent));
        builder.setBalloonAnimation(BalloonAnimation.ELASTIC);
        Context textContext = getContext();
        // A null context gives color 0, which is fully transparent in ARGB; otherwise the color
        // comes from the app theme's tooltip attributes.
        builder.setTextColor(textContext == null ? 0 : CommonUtils2.getThemeColor(textContext.getTheme(), ServiceLocator.getAppConfig().themeResId,
                new int[]{R.attr.simpletooltipText}, 0, 0));
        Context backgroundContext = getContext();
        builder.setBackgroundColor(backgroundContext != null ? CommonUtils2.getThemeColor(backgroundContext.getTheme(),
                ServiceLocator.getAppConfig().themeResId, new int[]{R.attr.simpletooltipBackground}, 0, 0) : 0);
        Balloon tooltip = builder.build();
        tooltip.showAlignTop(anchorView);
    }

    /**
     * Runs only when the activity, its exchange, the exchange config and both currencies are all
     * non-null. The rate is looked up from the activity's transactionType and exchange, not from
     * this view's order and exchange fields.
     */
    @OnClick(R.id.qbs_confirmation_tds_info)
    public void tdsInfoClicked() {
        if (activity != null) {
            BrokerExchange exchange = activity.exchange;
            if (exchange != null) {
                ExchangeInfo config = exchange.getConfig();
                if (config != null) {
                    CurrencyConfig cc1 = config.getBaseCurrency();
                    if (cc1 != null) {
                        // Reads activity.exchange again rather than reusing the exchange checked
                        // above; both reads give the same reference unless the field changes in
                        // between.
                        BrokerExchange broker = activity.exchange;
                        if (broker != null) {
                            ExchangeInfo info = broker.getConfig();
                            if (info != null) {
                                CurrencyConfig cc2 = info.getQuoteCurrency();
                                if (cc2 != null) {
                                    BigDecimal rate = ServiceLocator.getAppConfig().getBrokerTdsRate(activity.transactionType, cc1.getCurrencyType(), cc2.getCurrencyType());
                                    // toPlainString never uses exponent notation; for example, a
                                    // rate of 1E+3 would be passed as "1000".
                                    InfoPopups.showTdsDialog(activity, rate.toPlainString(), null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restyles the views from the current theme each time the overlay appears, then fills the
     * values.
     */
    @Override
    public final void onOverlayShow() {
        LayoutInflaterHelper.applyTextColor(orderSideLabel, R.attr.colorTextPrimary);

        LayoutInflaterHelper.applyTextPlusColor(backButton, R.attr.colorTextPrimary);
        LayoutInflaterHelper.applyTextColor(currencyNameText, R.attr.colorTextPrimary);

        LayoutInflaterHelper.applyTextColor(priceLabel, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(maxPriceLabel, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(symbolLabel, R.attr.form_field_value);
        LayoutInflaterHelper.applyTextColor(bestPriceView, R.attr.form_field_value);
        LayoutInflaterHelper.applyTextColor(maxPriceSymbol, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(volumeLabel, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(finalQuantityView, R.attr.form_field_value);
        LayoutInflaterHelper.applyTextColor(totalPriceLabel, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextPlusColor(amountInfo, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(totalPriceView, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(totalPriceTdsTitle, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextPlusColor(tdsInfoIcon, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(valueAfterTdsView, R.attr.form_field_value);
        LayoutInflaterHelper.applyTextColor(feeLabel, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(fee, R.attr.form_field_label);
        LayoutInflaterHelper.applyTextColor(maxPriceView, R.attr.form_field_label);

        // The header starts with the buy color; updateValues then sets the final buy or sell
        // color.
        LayoutInflaterHelper.applyViewColor(headerContainer, R.attr.buy);
        LayoutInflaterHelper.applyViewColor(bgView, R.attr.colorBackgroundWhite);

        priceSeparator.setBackground(priceSeparator.getContext().getDrawable(R.drawable.form_separator_line_bg));
        amountSeparator.setBackground(amountSeparator.getContext().getDrawable(R.drawable.form_separator_line_bg));
        totalSeparator.setBackground(totalSeparator.getContext().getDrawable(R.drawable.form_separator_line_bg));

        orderSideLabel.setTextAppearance(orderSideLabel.getContext(), R.style.large_bold);
        currencyNameText.setTextAppearance(currencyNameText.getContext(), R.style.large_semi_bold);
        priceLabel.setTextAppearance(priceLabel.getContext(), R.style.small_semi_bold);
        symbolLabel.setTextAppearance(symbolLabel.getContext(), R.style.base_semi_bold);
        bestPriceView.setTextAppearance(bestPriceView.getContext(), R.style.base_semi_bold);
        maxPriceLabel.setTextAppearance(maxPriceLabel.getContext(), R.style.xsmall_semi_bold);
        maxPriceSymbol.setTextAppearance(maxPriceSymbol.getContext(), R.style.xsmall_semi_bold);
        maxPriceView.setTextAppearance(maxPriceView.getContext(), R.style.xsmall_semi_bold);
        volumeLabel.setTextAppearance(volumeLabel.getContext(), R.style.small_semi_bold);
        finalQuantityView.setTextAppearance(finalQuantityView.getContext(), R.style.base_semi_bold);
        amountInfo.setTextAppearance(amountInfo.getContext(), R.style.small_regular);
        totalPriceLabel.setTextAppearance(totalPriceLabel.getContext(), R.style.small_semi_bold);
        totalPriceView.setTextAppearance(totalPriceView.getContext(), R.style.base_semi_bold);
        totalPriceTdsTitle.setTextAppearance(totalPriceTdsTitle.getContext(), R.style.small_semi_bold);
        tdsInfoIcon.setTextAppearance(tdsInfoIcon.getContext(), R.style.small_regular);
        valueAfterTdsView.setTextAppearance(valueAfterTdsView.getContext(), R.style.base_semi_bold);
        feeLabel.setTextAppearance(feeLabel.getContext(), R.style.xsmall_semi_bold);
        fee.setTextAppearance(fee.getContext(), R.style.xsmall_semi_bold);
        // Called last so that its styling of totalPriceLabel and totalPriceView, which depends on
        // the TDS rate, overrides the styles set above.
        updateValues();
    }

    /**
     * Resets the label texts to their defaults. maxPriceLabel goes back to the at-price text,
     * since updateValues changes it to max or min price by the order's side.
     */
    @Override
    public final void onOverlayHide() {
        orderSideLabel.setText(R.string.bns_label_buy_order);
        priceLabel.setText(R.string.bns_label_at_price);
        maxPriceLabel.setText(R.string.bns_label_at_price);
        volumeLabel.setText(R.string.amount);
        totalPriceLabel.setText(R.string.total);
        totalPriceTdsTitle.setText(R.string.total_after_tds);
        feeLabel.setText(R.string.bns_label_fee);
    }

    /**
     * Sets the handle glyph and the label, then returns the slider to its start position so an
     * earlier slide does not carry over.
     */
    public final void bindSlider() {
        slider.setSliderHandleText(getContext().getString(R.string.icon_arrow_right));
        slider.setSliderLabelText(parentActivity.getString(R.string.slide_to_confirm));
        slider.reset();
    }

    /**
     * Needs non-null order, exchange and both currencies; only order is checked.
     */
    public final void updateValues() {
        BigDecimal price;
        if (order == null) {
            return;
        }
        BigDecimal quantity = order.getVolume();
        price = order.getPrice();
        BigDecimal highPrice = null;
        // The total is quantity times price. For example, 0.5 at 2000000 gives 1000000.0, which is
        // formatted at the quote currency's precision, not at priceDecimals.
        BigDecimal total = quantity.multiply(price);
        int precision = quoteCurrency.getPrecision();
        // A format string that takes two arguments, the formatted amount and the uppercase
        // currency code.
        String suffix = getContext().getString(R.string.variable_amount_currency);
        String bitcoinSymbol = baseCurrency.getCurrencyType().toUpperCase();
        String inrSymbol = quoteCurrency.getCurrencyType().toUpperCase();
        bestPriceView.setText(String.format(suffix, NumberFormatUtil.formatCurrency(price, DEFAULT_OFFSET, priceDecimals, false, true, quoteCurrency), inrSymbol));
        totalPriceView.setText(String.format(suffix, NumberFormatUtil.formatCurrency(total, DEFAULT_OFFSET, precision, false, true, quoteCurrency), inrSymbol));
        finalQuantityView.setText(String.format(suffix, NumberFormatUtil.formatCurrency(quantity, DEFAULT_OFFSET, volumeDecimals, false, true, baseCurrency), bitcoinSymbol));
        // A buy shows a max price from exchange.getBuy; any other side shows a min price from
        // exchange.getSell.
        if (order.getTransactionType() == OrderTransactionType.BUY) {
            orderSideLabel.setText(getContext().getString(R.string.buy));

            highPrice = new BigDecimal(exchange.getBuy());
            maxPriceLabel.setText(getContext().getString(R.string.max_price));
        } else {
            orderSideLabel.setText(getContext().getString(R.string.sell));
            highPrice = new BigDecimal(exchange.getSell());
            maxPriceLabel.setText(getContext().getString(R.string.min_price));
        }
        maxPriceView.setText(String.format(suffix, NumberFormatUtil.formatCurrency(highPrice, DEFAULT_OFFSET, priceDecimals, false, true, quoteCurrency), inrSymbol));
        currencyNameText.setText(baseCurrency.getName());
        // The same icon URL is loaded twice, into two CurrencyIconTarget instances built with the
        // second argument 0 and then 1.
        RequestBuilder<Drawable> iconRequest = Glide.with(getContext())
                .load(baseCurrency.getIconUrl(21))
                .placeholder(R.drawable.image_loading_bg);
        iconRequest.into(new CurrencyIconTarget(this, 0));
        DynamicConfig config = ServiceLocator.getAppConfig().dynamicConfig;
        // The fee text shown is the exchange's buy or sell fee string for this currency pair,
        // chosen by the order's side.
        String feePercentService = order.getTransactionType() == OrderTransactionType.BUY
                ? config.getBrokerExchangeBuyFeeString(baseCurrency.getCurrencyType(), quoteCurrency.getCurrencyType())
                : config.getBrokerExchangeSellFeeString(baseCurrency.getCurrencyType(), quoteCurrency.getCurrencyType());
        fee.setText(feePercentService);

        // totalAfterTds = total − total × rate. For example, a total of 1000 at a rate of 0.01
        // gives 1000 − 10 = 990; at rate zero it equals the total.
        BigDecimal rate = ServiceLocator.getAppConfig().getBrokerTdsRate(order.getTransactionType(), baseCurrency.getCurrencyType(), quoteCurrency.getCurrencyType());
        BigDecimal totalAfterTds = total.subtract(total.multiply(rate));
        // compareTo is used rather than equals so that a zero with any scale, such as 0.00, counts
        // as zero. With no TDS, the after-TDS row is hidden and the total keeps its full size and
        // value color.
        if (rate.compareTo(BigDecimal.ZERO) == 0) {
            tdsValueContainer.setVisibility(View.GONE);
            totalPriceLabel.setTextAppearance(totalPriceLabel.getContext(), R.style.small_semi_bold);
            Context labelContext = totalPriceLabel.getContext();
            totalPriceLabel.setTextColor(labelContext == null ? 0 : CommonUtils2.getThemeColor(labelContext.getTheme(), ServiceLocator.getAppConfig().themeResId,
                    new int[]{R.attr.form_field_label}, 0, 0));
            totalPriceView.setTextAppearance(totalPriceView.getContext(), R.style.base_semi_bold);
            Context valueContext = totalPriceView.getContext();
            totalPriceView.setTextColor(valueContext == null ? 0 : CommonUtils2.getThemeColor(valueContext.getTheme(), ServiceLocator.getAppConfig().themeResId,
                    new int[]{R.attr.form_field_value}, 0, 0));
        } else {
            // With TDS, the total label and value are shrunk and the value takes the label color,
            // so the after-TDS amount below is the prominent figure.
            tdsValueContainer.setVisibility(View.VISIBLE);
            totalPriceLabel.setTextAppearance(totalPriceLabel.getContext(), R.style.xsmall_semi_bold);
            Context labelContext = totalPriceLabel.getContext();
            totalPriceLabel.setTextColor(labelContext == null ? 0 : CommonUtils2.getThemeColor(labelContext.getTheme(), ServiceLocator.getAppConfig().themeResId,
                    new int[]{R.attr.form_field_label}, 0, 0));
            totalPriceView.setTextAppearance(totalPriceView.getContext(), R.style.small_semi_bold);
            Context valueContext = totalPriceView.getContext();
            totalPriceView.setTextColor(valueContext == null ? 0 : CommonUtils2.getThemeColor(valueContext.getTheme(), ServiceLocator.getAppConfig().themeResId,
                    new int[]{R.attr.form_field_label}, 0, 0));
            // Formatted with the same quote precision and currency code as the total, so the two
            // rows line up.
            valueAfterTdsView.setText(String.format(getContext().getString(R.string.variable_amount_currency),
                    NumberFormatUtil.formatCurrency(totalAfterTds, DEFAULT_OFFSET, precision, false, true, quoteCurrency),
                    quoteCurrency.getCurrencyType().toUpperCase()));
        }
        // The buy color is the default; SELL switches it, and any other transaction type keeps the
        // buy color.
        int backgroundColor = BackgroundStyler.resolveThemeColor(getContext(), R.attr.buy);
        switch (order.getTransactionType()) {
            case BUY:
                backgroundColor = BackgroundStyler.resolveThemeColor(getContext(), R.attr.buy);
                break;
            case SELL:
                backgroundColor = BackgroundStyler.resolveThemeColor(getContext(), R.attr.sell);
                break;
        }
        RequestBuilder<Drawable> headerIconRequest = Glide.with(getContext())
                .load(baseCurrency.getIconUrl(21))
                .placeholder(R.drawable.image_loading_bg);
        headerIconRequest.into(new CurrencyIconTarget(this, 1));
        headerContainer.setBackgroundColor(backgroundColor);
        // The circle behind the header icon takes the primary text color.
        BackgroundStyler.applyBackgroundColor(headerCurrencyIconBg, R.attr.colorTextPrimary);
    }

    public BrokerOrderConfirmationView(Context context) {
        super(context);
    }
}
