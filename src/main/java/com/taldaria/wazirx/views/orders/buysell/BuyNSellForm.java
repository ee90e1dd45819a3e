/*
 * Android view holding the buy/sell form for one exchange market: trigger price, price, amount
 * (volume) and total (value) inputs, each with steppers, plus percentage quick-fill buttons and a
 * submit button. Each typed edit, stepper tap or quick fill records which input changed in
 * editField and calls refreshAmounts. That method derives the other amounts from the changed one,
 * stores them on the shared Order, writes them back into unfocused inputs, and updates the trend
 * and equivalent labels. When the quote helper is on, price and total are shown and typed in the
 * default currency and converted to the pair's quote currency on every read. Market data and
 * wallet balances arrive through ServiceLocator callbacks and two local broadcasts, and submitting
 * runs getOrder's checks before handing the order to OrderListener.
 */
package com.taldaria.wazirx.views.orders.buysell;

import unnamed.NumberFormatter;
import unnamed.AppDialog;
import unnamed.AppDialogBuilder;
import unnamed.ThemeUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.ExchangeConfig;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTypeInfo;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.base.BaseView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.AnalyticsHolder;
import unnamed.OrderTypeAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;


import unnamed.ServiceLocator;

import unnamed.ButtonStyler;
import unnamed.RepeatTouchListener;
import unnamed.ViewAnimator;


/**
 * All order state lives in the Order passed to the constructor, which the form changes in place.
 * The bound view fields below stay null until ButterKnife binds them in initView.
 */
public class BuyNSellForm extends BaseView {

    /**
     * Lower bound for a price stepper step, as a share of the last traded price. With a last price
     * of 50000 the step is at least 50000 × 0.0001 = 5, even when the precision step would be
     * 0.01.
     */
    private static final BigDecimal minStepRatio = new BigDecimal(0.0001);
    Context context;
    Order order;
    @BindView(R.id.bns_form_header_buy_label)
    protected TextView bnsHeaderBuyLabel;
    @BindView(R.id.bns_form_header_sell_label)
    protected TextView bnsHeaderSellLabel;
    @BindView(R.id.bns_form_header_buy_container)
    protected View bnsHeaderBuyContainer;
    @BindView(R.id.bns_form_header_sell_container)
    protected View bnsHeaderSellContainer;

    @BindView(R.id.bns_form_header_container)
    protected View bnsHeaderContainer;
    @BindView(R.id.bns_form_container)
    protected View bnsFormContainer;

    @BindView(R.id.bns_form_order_type_container)
    protected View bnsOrderTypeContainer;
    @BindView(R.id.bns_form_order_type)
    protected Spinner bnsOrderType;
    @BindView(R.id.bns_form_order_type_info)
    protected TextViewPlus bnsOrderTypeInfo;
    @BindView(R.id.bns_form_order_type_options_container)
    protected View bnsOrderTypesContainer;

    @BindView(R.id.bns_form_trigger_price)
    protected EditText bnsTriggerPrice;
    @BindView(R.id.bns_form_trigger_price_label)
    protected TextView bnsTriggerPriceLabel;
    @BindView(R.id.bns_form_trigger_price_stepper_up)
    protected TextViewPlus bnsTriggerPriceStepperUp;
    @BindView(R.id.bns_form_trigger_price_stepper_down)
    protected TextViewPlus bnsTriggerPriceStepperDown;
    @BindView(R.id.bns_form_trigger_price_equivalent)
    protected TextView bnsTriggerPriceEquivalent;
    @BindView(R.id.bns_form_trigger_price_container)
    protected View bnsTriggerPriceContainer;
    @BindView(R.id.bns_form_trigger_price_currency)
    protected TextView bnsTriggerPriceCurrency;
    @BindView(R.id.bns_form_trigger_price_pipe)
    protected TextView bnsTriggerPricePipe;
    @BindView(R.id.bns_form_trigger_price_trend)
    protected TextView bnsTriggerPriceTrend;
    @BindView(R.id.bns_trigger_price_underline)
    protected View bnsTriggerPriceUnderline;

    @BindView(R.id.bns_form_price)
    protected EditText bnsPrice;
    @BindView(R.id.bns_form_price_label)
    protected TextView bnsPriceLabel;
    @BindView(R.id.bns_form_price_stepper_up)
    protected TextViewPlus bnsPriceStepperUp;
    @BindView(R.id.bns_form_price_stepper_down)
    protected TextViewPlus bnsPriceStepperDown;
    @BindView(R.id.bns_form_price_equivalent)
    protected TextViewPlus bnsPriceEquivalent;
    @BindView(R.id.bns_form_price_assistant)
    protected TextView bnsPriceAssistant;
    @BindView(R.id.bns_form_price_currency)
    protected TextView bnsPriceCurrency;
    @BindView(R.id.bns_form_price_pipe)
    protected TextView bnsPricePipe;
    @BindView(R.id.bns_form_price_trend)
    protected TextView bnsPriceTrend;
    @BindView(R.id.bns_price_underline)
    protected View bnsPriceUnderline;

    @BindView(R.id.bns_form_volume)
    protected EditText bnsVolume;
    @BindView(R.id.bns_form_volume_label)
    protected TextViewPlus bnsVolumeLabel;
    @BindView(R.id.bns_form_volume_stepper_up)
    protected TextViewPlus bnsVolumeStepperUp;
    @BindView(R.id.bns_form_volume_stepper_down)
    protected TextViewPlus bnsVolumeStepperDown;
    @BindView(R.id.bns_form_volume_currency)
    protected TextView bnsVolumeCurrency;
    @BindView(R.id.bns_form_volume_pipe)
    protected TextView bnsVolumePipe;
    @BindView(R.id.bns_volume_underline)
    protected View bnsVolumeUnderline;
    @BindView(R.id.bns_form_volume_balance)
    protected TextViewPlus bnsVolumeBalance;

    @BindView(R.id.bns_value_actions_container)
    protected View bnsValueActionsContainer;
    @BindView(R.id.bns_form_value_actions_pipe)
    protected TextView bnsValueActionsPipe;
    @BindView(R.id.bns_form_value_action_25)
    protected TextView bnsValueAction25;
    @BindView(R.id.bns_form_value_action_50)
    protected TextView bnsValueAction50;
    @BindView(R.id.bns_form_value_action_75)
    protected TextView bnsValueAction75;
    @BindView(R.id.bns_form_value_action_100)
    protected TextView bnsValueAction100;

    @BindView(R.id.bns_volume_actions_container)
    protected View bnsVolumeActionsContainer;
    @BindView(R.id.bns_form_volume_actions_pipe)
    protected TextView bnsVolumeActionsPipe;
    @BindView(R.id.bns_form_volume_action_25)
    protected TextView bnsVolumeAction25;
    @BindView(R.id.bns_form_volume_action_50)
    protected TextView bnsVolumeAction50;
    @BindView(R.id.bns_form_volume_action_75)
    protected TextView bnsVolumeAction75;
    @BindView(R.id.bns_form_volume_action_100)
    protected TextView bnsVolumeAction100;

    @BindView(R.id.bns_form_value)
    protected EditText bnsValue;
    @BindView(R.id.bns_form_value_container)
    protected View bnsValueContainer;
    @BindView(R.id.bns_form_value_label)
    protected TextViewPlus bnsValueLabel;
    @BindView(R.id.bns_form_value_stepper_up)
    protected TextViewPlus bnsValueStepperUp;
    @BindView(R.id.bns_form_value_stepper_down)
    protected TextViewPlus bnsValueStepperDown;
    @BindView(R.id.bns_form_value_equivalent)
    protected TextViewPlus bnsValueEquivalent;
    @BindView(R.id.bns_form_value_currency)
    protected TextView bnsValueCurrency;
    @BindView(R.id.bns_form_value_pipe)
    protected TextView bnsValuePipe;
    @BindView(R.id.bns_value_underline)
    protected View bnsValueUnderline;
    @BindView(R.id.bns_form_value_balance)
    protected TextViewPlus bnsValueBalance;
    @BindView(R.id.bns_form_main_action_container)
    protected View bnsFormMainActionContainer;
    @BindView(R.id.fragment_container)
    protected View fragmentContainer;
    @BindView(R.id.bns_form_main_action)
    protected Button bnsFormMainAction;

    @BindView(R.id.bns_loading_indicator)
    protected ProgressBar loadingIndicator;
    /**
     * True only when neither side of the pair is the default currency and the service enables the
     * helper. In that case price and total are typed and shown in the default currency instead of
     * the pair's quote currency.
     */
    private boolean quoteHelperEnabled;
    MarketExchange marketExchange;

    /**
     * Decimal places: basePrecision for the amount, quotePrecision for the price and total inputs,
     * valuePrecision for the equivalent labels. The constructor swaps quotePrecision and
     * valuePrecision when the quote helper is on, so quotePrecision follows the currency those
     * inputs display.
     */
    int basePrecision, quotePrecision, valuePrecision;

    /**
     * quoteCurrency is the currency the price and total inputs display, baseCurrency is the
     * amount's, and walletCurrency names the equivalent labels. The first and last are replaced
     * when the quote helper is on.
     */
    CurrencyConfig quoteCurrency, baseCurrency, walletCurrency;
    /**
     * Kept as fields so that setters and focus handlers can remove and re-add the exact watcher
     * instance around their own setText calls.
     */
    private TextWatcher triggerPriceWatcher;
    private TextWatcher priceWatcher;
    private TextWatcher volumeWatcher;
    private TextWatcher valueWatcher;

    /**
     * Resolved theme colors. applyTheme reads them again so the buy/sell styling follows a theme
     * change.
     */
    private int buyColor, sellColor, labelColor;

    private OrderListener listener;

    /**
     * Raw list of OrderTypeInfo from the exchange config. Each updateOrderTypes call replaces it,
     * and the spinner's selection listener reads it back.
     */
    private List supportedOrderTypes;

    /**
     * Source of the last change. refreshAmounts reads it to choose which amounts to derive.
     * Nothing resets it after a refresh except a submit, so a later refresh with no new edit
     * repeats the same derivation.
     */
    private EditField editField = EditField.None;

    private ExchangeUpdateReceiver exchangeUpdateReceiver;
    private WalletUpdateReceiver walletUpdateReceiver;
    /**
     * Set when onDetachedFromWindow releases the receivers, so that onAttachedToWindow registers
     * them again only after a real release.
     */
    private boolean receiversReleased = false;

    /**
     * Resolves the market for the order's exchange, caches the pair's currencies and precisions,
     * then builds the view. If no market is found, it returns before initView: nothing is inflated
     * or bound, and no receivers are registered.
     */
    public BuyNSellForm(Context context, Order order, OrderListener listener) {
        super(context);
        buyColor = ThemeUtils.getColor(R.attr.buy, WazirApp.Companion.getInstance().getApplicationContext());
        sellColor = ThemeUtils.getColor(R.attr.sell, WazirApp.Companion.getInstance().getApplicationContext());
        labelColor = ThemeUtils.getColor(R.attr.form_field_label, WazirApp.Companion.getInstance().getApplicationContext());

        this.context = context;
        this.order = order;
        this.listener = listener;
        marketExchange = ServiceLocator.getInstance().getMarketExchange(order.getExchangeConfig().getExchange());
        if (marketExchange == null) {
            return;
        }
        ExchangeConfig config = marketExchange.getConfig();

        // If either side of the pair is the default currency, the helper stays off whatever the
        // service flag says.
        this.quoteHelperEnabled = !config.getQuoteCurrency().getCurrencyType().equals(ServiceLocator.getInstance().getDefaultCurrency())
                && !config.getBaseCurrency().getCurrencyType().equals(ServiceLocator.getInstance().getDefaultCurrency())
                && ServiceLocator.getInstance().isQuoteHelperEnabled();

        this.basePrecision = config.getBaseCurrency().getPrecision();
        // quotePrecision is the base currency's precision when priced in the pair's quote
        // currency. valuePrecision is its precision when priced in the default currency.
        this.quotePrecision = config.getBaseCurrency().getQuotePrecision(config.getQuoteCurrency().getCurrencyType());
        this.valuePrecision = config.getBaseCurrency().getQuotePrecision(ServiceLocator.getInstance().getDefaultCurrency());

        this.quoteCurrency = config.getQuoteCurrency();
        this.baseCurrency = config.getBaseCurrency();
        this.walletCurrency = ServiceLocator.getInstance().getCurrencies().getCurrency(ServiceLocator.getInstance().getDefaultCurrency());

        // with the quote helper, prices are entered in the default currency: swap precisions and currencies
        if (quoteHelperEnabled) {
            int temp = valuePrecision;
            valuePrecision = quotePrecision;
            quotePrecision = temp;

            // After the swap, walletCurrency names the pair's real quote currency. The equivalent
            // labels then show the exchange-side amount.
            quoteCurrency = ServiceLocator.getInstance().getCurrencies().getCurrency(ServiceLocator.getInstance().getDefaultCurrency());
            walletCurrency = config.getQuoteCurrency();
        }

        // The flag is copied onto the order, so it travels with the order to the listener.
        order.setQuoteHelperEnabled(quoteHelperEnabled);

        // Must run last. It leads to setupListeners and a first refreshAmounts, and both need the
        // precisions, currencies and marketExchange set above.
        initView();
    }

    /**
     * Subtracts one quote step from the typed trigger price. A result below zero is dropped, but
     * exactly zero is allowed: 0.01 minus a 0.01 step gives 0 and is applied. The write is posted
     * to the view's message queue, so it runs on the UI thread after the current event.
     */
    private void decrementTriggerPrice() {
        editField = EditField.TriggerPrice;
        final BigDecimal decremented = getTriggerPrice().subtract(getQuoteStepperValue());
        if (decremented.doubleValue() < BigDecimal.ZERO.doubleValue()) {
            return;
        }
        post(() -> applyDecrementedTriggerPrice(decremented));
    }

    /**
     * Forces the write even while the input has focus, and flashes the trigger trend label.
     */
    private void applyDecrementedTriggerPrice(final BigDecimal decremented) {
        setTriggerPrice(decremented);
        refreshAmounts(true, true);
    }

    /**
     * Adds one quote step. Unlike the decrement, no bound is checked.
     */
    private void incrementTriggerPrice() {
        editField = EditField.TriggerPrice;
        final BigDecimal incremented = getTriggerPrice().add(getQuoteStepperValue());
        post(() -> applyIncrementedTriggerPrice(incremented));
    }

    private void applyIncrementedTriggerPrice(final BigDecimal incremented) {
        setTriggerPrice(incremented);
        refreshAmounts(true, true);
    }

    /**
     * Central recalculation. Only the input named by editField is read from its text; the other
     * prices and the amount come from the order, and the total is always read from its input.
     * Results go to the order first, then to the inputs. With forceUpdate false, a focused input
     * is not rewritten, so partly typed text and the caret survive. trendAnimation flashes the
     * trend label of the price input being edited.
     */
    private void refreshAmounts(boolean forceUpdate, boolean trendAnimation) {

        BigDecimal updatedTriggerPrice = (editField == EditField.TriggerPrice) ? getTriggerPrice() : order.getStopPrice();
        BigDecimal updatedPrice = (editField == EditField.Price) ? getPrice() : order.getPrice();
        BigDecimal updatedVolume = (editField == EditField.Volume) ? getVolume() : order.getVolume();
        BigDecimal updatedValue = getValue();

        switch (editField) {
            case TriggerPrice:
                break;
            case Price:
                // BUY keeps the total fixed and derives the amount: a total of 1000 at price 250
                // with base precision 3 gives 4.000. SELL keeps the amount and derives the total.
                if (order.getTransactionType() == Order.OrderTransactionType.BUY) {
                    // update amount
                    if (updatedPrice.doubleValue() != BigDecimal.ZERO.doubleValue()) {
                        // Rounding mode 3 is BigDecimal's legacy floor constant, so the amount is
                        // rounded down to the base precision: 1000 / 300 at precision 3 gives
                        // 3.333.
                        updatedVolume = updatedValue.divide(updatedPrice, baseCurrency.getPrecision(), 3);
                    }
                } else {
                    // calc value
                    updatedValue = updatedPrice.multiply(updatedVolume);
                }
                break;
            // Amount changes, including steppers and quick fills, derive total = price × amount.
            // For example, 250 × 4 = 1000.
            case Volume:
                // calc value
                updatedValue = updatedPrice.multiply(updatedVolume);
                break;
            // A total edit derives the amount at the current price, rounded down as in the BUY
            // price case. With a zero price the amount stays unchanged.
            case Value:
                // update volume
                if (updatedPrice.doubleValue() != BigDecimal.ZERO.doubleValue()) {
                    updatedVolume = updatedValue.divide(updatedPrice, baseCurrency.getPrecision(), 3);
                }
                break;
            // None follows a submit. Price and amount come from the order, and the total is
            // rebuilt from them.
            case None:
                updatedValue = updatedPrice.multiply(updatedVolume);
                break;
        }
        // The order holds exchange-currency amounts. The setters below convert them for display
        // through toDisplayValue.
        order.setStopPrice(updatedTriggerPrice);
        order.setPrice(updatedPrice);
        order.setVolume(updatedVolume);

        if (forceUpdate || !bnsTriggerPrice.hasFocus()) {
            setTriggerPrice(updatedTriggerPrice);
        }
        if (forceUpdate || !bnsPrice.hasFocus()) {
            setPrice(updatedPrice);
        }
        if (forceUpdate || !bnsVolume.hasFocus()) {
            setVolume(updatedVolume);
        }
        if (forceUpdate || !bnsValue.hasFocus()) {
            setValue(updatedValue);
        }


        // Trend labels show the percent distance from the last traded price, floored to two
        // decimals. Trigger 105 against last 100 gives 5.00 in the buy color. Price 99.999 gives
        // −0.001, floored to −0.01, in the sell color. A zero last price skips the division and
        // clears the trigger trend text.
        BigDecimal baseLastPrice = marketExchange.getLast();
        if (baseLastPrice.doubleValue() != BigDecimal.ZERO.doubleValue()) {
            BigDecimal triggerPriceTrendValue = (updatedTriggerPrice.subtract(baseLastPrice)).multiply(new BigDecimal(100)).divide(baseLastPrice, 2, RoundingMode.FLOOR);
            bnsTriggerPriceTrend.setText(String.format(context.getString(R.string.variable_percent), triggerPriceTrendValue.floatValue()));
            int colorPercentUpdated = triggerPriceTrendValue.doubleValue() >= BigDecimal.ZERO.doubleValue() ? buyColor : sellColor;
            bnsTriggerPriceTrend.setTextColor(colorPercentUpdated);

            BigDecimal percentValue = (updatedPrice.subtract(baseLastPrice)).multiply(new BigDecimal(100)).divide(baseLastPrice, 2, RoundingMode.FLOOR);
            bnsPriceTrend.setText(String.format(context.getString(R.string.variable_percent), percentValue.floatValue()));
            colorPercentUpdated = percentValue.doubleValue() >= BigDecimal.ZERO.doubleValue() ? buyColor : sellColor;
            bnsPriceTrend.setTextColor(colorPercentUpdated);
        } else {
            bnsTriggerPriceTrend.setText("");
        }

        // Both trend labels rest at half opacity. The flash starts at full opacity and fades back
        // to that same half.
        bnsTriggerPriceTrend.setAlpha(.5f);
        bnsPriceTrend.setAlpha(.5f);

        if (trendAnimation) {
            if (editField == EditField.TriggerPrice)
                ViewAnimator.animateAlpha(bnsTriggerPriceTrend, 1f, .5f, 300, 100, null);
            else if (editField == EditField.Price)
                ViewAnimator.animateAlpha(bnsPriceTrend, 1f, .5f, 300, 100, null);
        }

        // Equivalent labels are recomputed from the input texts that were just written.
        updateEquivalents();
        // The order is kept as the pending order on every recalculation, not only on submit.
        ServiceLocator.getInstance().getSpotOrdersAssistant().updateOrder(order);
    }

    /**
     * Updates header style depending on transaction type
     */
    private void updateHeaderStyle() {

        // Currency suffixes are refreshed here as well, so they follow quoteCurrency. That is the
        // default currency when the quote helper is on.
        bnsTriggerPriceCurrency.setText(quoteCurrency.getCurrencyType().toUpperCase());
        bnsPriceCurrency.setText(quoteCurrency.getCurrencyType().toUpperCase());
        bnsVolumeCurrency.setText(baseCurrency.getCurrencyType().toUpperCase());
        bnsValueCurrency.setText(quoteCurrency.getCurrencyType().toUpperCase());

        // This cast needs the button's background to be a GradientDrawable. Its color is changed
        // in place and set back on the button at the end.
        GradientDrawable bgBtn= (GradientDrawable) bnsFormMainAction.getBackground();


        switch (order.getTransactionType()) {
            case BUY: {
                bnsHeaderBuyLabel.setTextColor(buyColor);
                bnsHeaderSellLabel.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, context));
                bnsHeaderBuyContainer.setSelected(true);
                bnsHeaderSellContainer.setSelected(false);

                bnsPriceAssistant.setText(context.getString(R.string.bns_btn_lowest_price).toUpperCase());
                bnsPriceAssistant.setTextColor(buyColor);

                // BUY shows the total quick-fill row, which fills from the quote balance, and
                // hides the amount row. clearAnimation stops any running animation before the row
                // is hidden.
                bnsVolumeActionsContainer.clearAnimation();
                bnsVolumeActionsContainer.setVisibility(View.GONE);
                bnsValueActionsContainer.setVisibility(View.VISIBLE);

                bnsFormMainAction.setText(context.getString(R.string.buy));
                bgBtn.setColor(buyColor);
            }
            break;
            case SELL: {
                bnsHeaderBuyLabel.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, context));
                bnsHeaderSellLabel.setTextColor(sellColor);
                bnsHeaderBuyContainer.setSelected(false);
                bnsHeaderSellContainer.setSelected(true);

                bnsPriceAssistant.setText(context.getString(R.string.bns_btn_highest_price).toUpperCase());
                bnsPriceAssistant.setTextColor(sellColor);

                // SELL shows the amount quick-fill row, which fills from the base balance, and
                // hides the total row.
                bnsVolumeActionsContainer.setVisibility(View.VISIBLE);
                bnsValueActionsContainer.clearAnimation();
                bnsValueActionsContainer.setVisibility(View.GONE);

                bnsFormMainAction.setText(context.getString(R.string.sell));
                bgBtn.setColor(sellColor);
            }
            break;
        }

        bnsFormMainAction.setBackgroundDrawable(bgBtn);
    }

    /**
     * updates visibility and layout for order type
     */
    private void updateOrderTypeVisibility(boolean animate) {
        switch (order.getOrderType()) {
            case LIMIT: {
                bnsPriceLabel.setText(context.getString(R.string.bns_label_at_price));
                bnsTriggerPriceContainer.setVisibility(View.GONE);
            }
            break;
            case STOP_LIMIT: {
                bnsPriceLabel.setText(context.getString(R.string.bns_label_limit_price));
                if (animate) {
                    bnsTriggerPriceContainer.setAlpha(0f);
                    bnsTriggerPriceContainer.setVisibility(View.VISIBLE);
                    ViewAnimator.animateAlpha(bnsTriggerPriceContainer, 0f, 1f, 300, 100, null);
                } else {
                    bnsTriggerPriceContainer.setVisibility(View.VISIBLE);
                }
            }
            break;
        }

        // Uses the same check as orderTypeInfoClicked, so the info link appears only when there is
        // text for the dialog.
        OrderTypeInfo orderTypeInfo = ServiceLocator.getInstance().getOrderTypeInfo(order.getOrderType());
        if (orderTypeInfo != null && orderTypeInfo.getInfo() != null) {
            bnsOrderTypeInfo.setVisibility(View.VISIBLE);
        } else {
            bnsOrderTypeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both prices and the total through toEquivalentValue, formatted at valuePrecision in
     * walletCurrency. The labels are hidden when either quoteCurrency or baseCurrency equals the
     * default currency.
     */
    private void updateEquivalents() {
        final String walletType = ServiceLocator.getInstance().getDefaultCurrency();
        if (quoteCurrency.getCurrencyType().equals(walletType) || baseCurrency.getCurrencyType().equals(walletType)) {
            bnsTriggerPriceEquivalent.setVisibility(View.GONE);
            bnsPriceEquivalent.setVisibility(View.GONE);
            bnsValueEquivalent.setVisibility(View.GONE);

        } else {
            BigDecimal triggerEquivalent = toEquivalentValue(getTriggerPrice());
            bnsTriggerPriceEquivalent.setText(
                    String.format(
                            context.getString(R.string.variable_equivalent_quote_price),
                            NumberFormatter.format(triggerEquivalent,
                                    valuePrecision,
                                    valuePrecision, true, true, walletCurrency.getCurrencyType())
                    )
            );
            bnsTriggerPriceEquivalent.setVisibility(View.VISIBLE);


            BigDecimal priceEquivalent = toEquivalentValue(getPrice());
            bnsPriceEquivalent.setText(
                    String.format(
                            context.getString(R.string.variable_equivalent_quote_price),
                            NumberFormatter.format(priceEquivalent,
                                    valuePrecision,
                                    valuePrecision, true, true, walletCurrency.getCurrencyType())
                    )
            );
            bnsPriceEquivalent.setVisibility(View.VISIBLE);


            BigDecimal valueEquivalent = toEquivalentValue(getValue());

            bnsValueEquivalent.setText(
                    String.format(
                            context.getString(R.string.variable_equivalent_quote_price),
                            NumberFormatter.format(valueEquivalent, valuePrecision, valuePrecision, true, true, walletCurrency.getCurrencyType())
                    )
            );
            bnsValueEquivalent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the base and quote wallets. The callbacks update the amount and total balance
     * labels whenever ServiceLocator answers. Called at setup and again on each wallet broadcast.
     */
    private void observeWallets() {
        ServiceLocator.getInstance().getWallet(order.getExchangeConfig().getBaseCurrency().getCurrencyType(), wallet -> updateVolumeBalance((Wallet) wallet));
        ServiceLocator.getInstance().getWallet(order.getExchangeConfig().getQuoteCurrency().getCurrencyType(), wallet -> updateValueBalance((Wallet) wallet));
    }

    /**
     * Quick fill shown for BUY: takes the given share of the quote wallet balance and turns it
     * into an amount at the current price. editField is set to Volume, so the refresh after the
     * fill derives the total as price × amount. The quick-fill flag and percent are recorded on
     * the order before the wallet answers.
     */
    private void fillValueByPercent(final float percent) {
        editField = EditField.Volume;
        order.setQuickFillUsed(true);
        order.setQuickFillPercent(percent);

        final ExchangeConfig exchangeConfig = order.getExchangeConfig();

        ServiceLocator.getInstance().getWallet(order.getExchangeConfig().getQuoteCurrency().getCurrencyType(), wallet -> fillValueFromBalance(percent, exchangeConfig, (Wallet) wallet));
    }

    /**
     * Quick fill shown for SELL: the amount becomes the given share of the base wallet balance.
     */
    private void fillVolumeByPercent(float percent) {
        editField = EditField.Volume;
        order.setQuickFillUsed(true);
        order.setQuickFillPercent(percent);

        ServiceLocator.getInstance().getWallet(order.getExchangeConfig().getBaseCurrency().getCurrencyType(), wallet -> fillVolumeFromBalance(percent, (Wallet) wallet));
    }

    /**
     * Called by the total input's watcher. There is no forced update, so the input being typed in
     * keeps its text.
     */
    void onValueEdited() {
        editField = EditField.Value;
        refreshAmounts(false, false);
    }

    /**
     * Steps the amount down by one base precision unit. A negative result is discarded; zero is
     * allowed.
     */
    private void decrementVolume() {

        editField = EditField.Volume;
        final BigDecimal decremented = getVolume().subtract(getBaseStepperValue());
        if (decremented.doubleValue() < BigDecimal.ZERO.doubleValue()) {
            return;
        }
        post(() -> applyDecrementedVolume(decremented));
    }

    private void incrementVolume() {
        editField = EditField.Volume;
        final BigDecimal incremented = getVolume().add(getBaseStepperValue());
        post(() -> applyIncrementedVolume(incremented));
    }

    /**
     * The layout is inflated and bound before initialize and setupListeners touch the bound views.
     * Receivers are registered last.
     */
    private void initView() {
        final View view = inflate(context, R.layout.fragment_buynsell_form, null);
        addView(view);
        ButterKnife.bind(this, view);
        initialize();
        setupListeners();
        registerBroadcastReceivers();
    }

    /**
     * A null market is ignored, so the previous one stays in use for the last price and the step
     * floor. Only the equivalents are refreshed here; the trend labels change on the next
     * refreshAmounts.
     */
    public void updateMarketExchange(MarketExchange marketExchange) {
        if (marketExchange == null) {
            return;
        }
        this.marketExchange = marketExchange;
        updateEquivalents();
    }

    void onTriggerPriceEdited() {
        editField = EditField.TriggerPrice;
        refreshAmounts(false, true);
    }

    private void applyIncrementedVolume(final BigDecimal incremented) {
        setVolume(incremented);
        refreshAmounts(true, false);
    }

    private void applyDecrementedVolume(final BigDecimal decremented) {
        setVolume(decremented);
        refreshAmounts(true, false);
    }


    void onPriceEdited() {
        editField = EditField.Price;
        refreshAmounts(false, true);
    }

    void onVolumeEdited() {

        editField = EditField.Volume;
        refreshAmounts(false, false);
    }

    /**
     * Converts an exchange quote-currency amount to what the price and total inputs show. With the
     * helper on it goes into the default currency; otherwise it is unchanged. getPrice,
     * getTriggerPrice and getValue apply the reverse conversion when reading.
     */
    BigDecimal toDisplayValue(BigDecimal value) {
        return quoteHelperEnabled ? NumberFormatter.toDefaultCurrency(value, order.getExchangeConfig().getQuoteCurrency().getCurrencyType()) : value;
    }

    /**
     * The opposite choice to toDisplayValue. With the helper off, the equivalent line shows the
     * amount in the default currency. With it on, the amount is returned unchanged in the exchange
     * quote currency.
     */
    BigDecimal toEquivalentValue(BigDecimal value) {
        return !quoteHelperEnabled ? NumberFormatter.toDefaultCurrency(value, order.getExchangeConfig().getQuoteCurrency().getCurrencyType()) : value;
    }

    /**
     * Hides the keyboard only when none of the four inputs has focus. Moving focus from one input
     * to another therefore keeps it open.
     */
    public void hideKeyboardIfIdle(View v) {
        if (!bnsPrice.hasFocus() && !bnsVolume.hasFocus() && !bnsValue.hasFocus() && !bnsTriggerPrice.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Reverses showLoading, then refreshes without forcing, so a focused input is not overwritten.
     */
    public void onLoadingFinished() {
        bnsFormMainAction.setVisibility(View.VISIBLE);
        loadingIndicator.clearAnimation();
        loadingIndicator.setVisibility(View.GONE);

        refreshAmounts(false, false);
    }

    /**
     * Switches the order to BUY and restyles immediately. The market is fetched again, and only
     * the equivalents update when it arrives; the amounts are not recomputed here.
     */
    @OnClick(R.id.bns_form_header_buy_container)
    public void buyHeaderClicked() {
        order.setTransactionType(Order.OrderTransactionType.BUY);

        updateHeaderStyle();
        ServiceLocator.getInstance().fetchMarketExchange(order.getExchangeConfig().getExchange(), exchange -> onBuyExchangeLoaded((MarketExchange) exchange));
    }

    /**
     * Reapplies colors, backgrounds and text styles to the bound views. updateOrderTypes and
     * updateHeaderStyle run last, so the price assistant's label color set above is replaced by
     * the buy or sell color.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        buyColor = ThemeUtils.getColor(R.attr.buy, WazirApp.Companion.getInstance().getApplicationContext());
        sellColor = ThemeUtils.getColor(R.attr.sell, WazirApp.Companion.getInstance().getApplicationContext());
        labelColor = ThemeUtils.getColor(R.attr.form_field_label, WazirApp.Companion.getInstance().getApplicationContext());

        ThemeUtils.setBackgroundAttr(bnsHeaderContainer, R.attr.form_header_background);

        // State lists match in order. The first entry applies to a selected container, and the
        // empty set matches everything else, so only the selected header gets colorSelected.
        int[][] states = {{android.R.attr.state_selected}, new int[0]};

        int colorSelected = R.attr.colorBackgroundWhite;
        int colorNormal = R.attr.transparent;

        int[] colors = new int[]{colorSelected, colorNormal};

        ThemeUtils.setStateBackground(bnsHeaderBuyContainer, colors, states);
        ThemeUtils.setStateBackground(bnsHeaderSellContainer, colors, states);

        ThemeUtils.setBackgroundAttr(bnsTriggerPriceStepperUp, R.attr.colorStepperBackground);
        ThemeUtils.setBackgroundAttr(bnsTriggerPriceStepperDown, R.attr.colorStepperBackground);

        ThemeUtils.setBackgroundAttr(bnsPriceStepperUp, R.attr.colorStepperBackground);
        ThemeUtils.setBackgroundAttr(bnsPriceStepperDown, R.attr.colorStepperBackground);

        ThemeUtils.setBackgroundAttr(bnsVolumeStepperUp, R.attr.colorStepperBackground);
        ThemeUtils.setBackgroundAttr(bnsVolumeStepperDown, R.attr.colorStepperBackground);

        ThemeUtils.setBackgroundAttr(bnsValueStepperUp, R.attr.colorBackgroundWhite);
        ThemeUtils.setBackgroundAttr(bnsValueStepperDown, R.attr.colorBackgroundWhite);

        bnsFormContainer.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite, context));

        bnsValueContainer.setBackgroundColor(ThemeUtils.getColor(R.attr.form_header_background, context));

        bnsFormMainActionContainer.setBackgroundColor(ThemeUtils.getColor(R.attr.form_header_background, context));

        bnsOrderTypeContainer.setBackgroundColor(ThemeUtils.getColor(R.attr.form_header_background, context));

        // Tints the spinner's background drawable with the label color. SRC_ATOP keeps the
        // drawable's shape and replaces its color.
        bnsOrderType.getBackground().setColorFilter(ThemeUtils.getColor(R.attr.form_field_label, context), PorterDuff.Mode.SRC_ATOP);

        Drawable mDrawable = ThemeUtils.tintDrawable(bnsOrderType.getPopupBackground(), context, R.attr.form_header_background);
        bnsOrderType.setPopupBackgroundDrawable(mDrawable);

        bnsOrderTypeInfo.setTextColor(ThemeUtils.getColor(R.attr.form_field_label, context));

        bnsTriggerPriceLabel.setTextColor(labelColor);
        bnsTriggerPricePipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsTriggerPriceCurrency.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsTriggerPriceEquivalent.setTextColor(labelColor);
        bnsTriggerPrice.setTextColor(ThemeUtils.getColor(R.attr.form_field_value, context));
        bnsTriggerPriceTrend.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsTriggerPriceStepperUp.setTextColor(labelColor);
        bnsTriggerPriceStepperDown.setTextColor(labelColor);

        bnsTriggerPriceUnderline.setBackgroundColor(ThemeUtils.getColor(R.attr.form_field_separator, context));

        bnsPriceLabel.setTextColor(labelColor);
        bnsPricePipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsPriceCurrency.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsPriceEquivalent.setTextColor(labelColor);
        bnsPrice.setTextColor(ThemeUtils.getColor(R.attr.form_field_value, context));
        bnsPriceAssistant.setTextColor(ThemeUtils.getColor(R.attr.form_field_label, context));
        bnsPriceTrend.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsPriceStepperUp.setTextColor(labelColor);
        bnsPriceStepperDown.setTextColor(labelColor);

        bnsPriceUnderline.setBackgroundColor(ThemeUtils.getColor(R.attr.form_field_separator, context));

        bnsVolumeLabel.setTextColor(labelColor);
        bnsVolumePipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsVolumeCurrency.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsVolume.setTextColor(ThemeUtils.getColor(R.attr.form_field_value, context));

        bnsVolumeStepperUp.setTextColor(labelColor);
        bnsVolumeStepperDown.setTextColor(labelColor);

        bnsVolumeUnderline.setBackgroundColor(ThemeUtils.getColor(R.attr.form_field_separator, context));

        bnsVolumeBalance.setTextColor(labelColor);

        bnsVolumeActionsPipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsVolumeAction25.setTextColor(labelColor);
        bnsVolumeAction50.setTextColor(labelColor);
        bnsVolumeAction75.setTextColor(labelColor);
        bnsVolumeAction100.setTextColor(labelColor);

        bnsValueLabel.setTextColor(labelColor);
        bnsValuePipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsValueCurrency.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsValueEquivalent.setTextColor(labelColor);
        bnsValue.setTextColor(ThemeUtils.getColor(R.attr.form_field_value, context));

        bnsValueStepperUp.setTextColor(labelColor);
        bnsValueStepperDown.setTextColor(labelColor);

        bnsValueUnderline.setBackgroundColor(ThemeUtils.getColor(R.attr.form_field_separator, context));

        bnsValueBalance.setTextColor(labelColor);

        bnsValueActionsPipe.setTextColor(ThemeUtils.getColor(R.attr.form_field_extra_label, context));
        bnsValueAction25.setTextColor(labelColor);
        bnsValueAction50.setTextColor(labelColor);
        bnsValueAction75.setTextColor(labelColor);
        bnsValueAction100.setTextColor(labelColor);


        bnsHeaderBuyLabel.setTextAppearance(bnsHeaderBuyLabel.getContext(), R.style.heading_6_bold);
        bnsHeaderSellLabel.setTextAppearance(bnsHeaderSellLabel.getContext(), R.style.heading_6_bold);

        bnsPriceLabel.setTextAppearance(bnsHeaderSellLabel.getContext(), R.style.small_semi_bold);
        bnsPriceEquivalent.setTextAppearance(bnsHeaderSellLabel.getContext(), R.style.small_semi_bold);

        bnsPricePipe.setTextAppearance(bnsPricePipe.getContext(), R.style.small_regular);
        bnsPriceCurrency.setTextAppearance(bnsPriceCurrency.getContext(), R.style.small_regular);
        bnsPriceTrend.setTextAppearance(bnsPriceTrend.getContext(), R.style.small_semi_bold);
        bnsPrice.setTextAppearance(bnsPrice.getContext(), R.style.heading_6_semi_bold);
        bnsPriceAssistant.setTextAppearance(bnsPriceAssistant.getContext(), R.style.xsmall_bold);
        bnsPriceStepperDown.setTextAppearance(bnsPriceStepperDown.getContext(), R.style.heading_6_regular);
        bnsPriceStepperUp.setTextAppearance(bnsPriceStepperUp.getContext(), R.style.heading_6_regular);

        bnsVolumeLabel.setTextAppearance(bnsVolumeLabel.getContext(), R.style.small_semi_bold);

        bnsVolumePipe.setTextAppearance(bnsVolumePipe.getContext(), R.style.small_regular);
        bnsVolumeCurrency.setTextAppearance(bnsVolumeCurrency.getContext(), R.style.small_regular);
        bnsVolume.setTextAppearance(bnsVolume.getContext(), R.style.heading_6_semi_bold);
        bnsVolumeStepperDown.setTextAppearance(bnsVolumeStepperDown.getContext(), R.style.heading_6_regular);
        bnsVolumeStepperUp.setTextAppearance(bnsVolumeStepperUp.getContext(), R.style.heading_6_regular);

        bnsVolumeBalance.setTextAppearance(bnsVolumeBalance.getContext(), R.style.small_medium);

        bnsVolumeActionsPipe.setTextAppearance(bnsVolumeActionsPipe.getContext(), R.style.small_regular);
        bnsVolumeAction25.setTextAppearance(bnsVolumeAction25.getContext(), R.style.small_semi_bold);

        bnsValueAction50.setTextAppearance(bnsValueAction50.getContext(), R.style.small_semi_bold);

        bnsValueAction75.setTextAppearance(bnsValueAction75.getContext(), R.style.small_semi_bold);

        bnsValueAction100.setTextAppearance(bnsValueAction100.getContext(), R.style.small_semi_bold);

        bnsValueLabel.setTextAppearance(bnsValueLabel.getContext(), R.style.small_semi_bold);

        bnsValueEquivalent.setTextAppearance(bnsValueEquivalent.getContext(), R.style.small_semi_bold);

        bnsValuePipe.setTextAppearance(bnsValuePipe.getContext(), R.style.small_regular);
        bnsValueCurrency.setTextAppearance(bnsValueCurrency.getContext(), R.style.small_regular);
        bnsValue.setTextAppearance(bnsValue.getContext(), R.style.heading_6_semi_bold);
        bnsValueStepperDown.setTextAppearance(bnsValueStepperDown.getContext(), R.style.heading_6_regular);
        bnsValueStepperUp.setTextAppearance(bnsValueStepperUp.getContext(), R.style.heading_6_regular);

        bnsValueBalance.setTextAppearance(bnsValueBalance.getContext(), R.style.small_medium);

        bnsValueActionsPipe.setTextAppearance(bnsValueActionsPipe.getContext(), R.style.small_regular);
        bnsValueAction25.setTextAppearance(bnsValueAction25.getContext(), R.style.small_semi_bold);

        bnsValueAction50.setTextAppearance(bnsValueAction50.getContext(), R.style.small_semi_bold);

        bnsValueAction75.setTextAppearance(bnsValueAction75.getContext(), R.style.small_semi_bold);

        bnsValueAction100.setTextAppearance(bnsValueAction100.getContext(), R.style.small_semi_bold);

        bnsFormMainAction.setTextAppearance(bnsFormMainAction.getContext(), R.style.large_bold);

        updateOrderTypes();
        updateHeaderStyle();
    }

    /**
     * Sets the header and field labels from string resources after BaseView's own text pass.
     */
    @Override
    public void applyText() {
        super.applyText();

        bnsHeaderBuyLabel.setText(R.string.buy);
        bnsHeaderSellLabel.setText(R.string.sell);

        bnsVolumeLabel.setText(R.string.amount);
        bnsValueLabel.setText(R.string.total);
    }

    /**
     * Clears editField so a later refresh recomputes the total from price and amount. The press is
     * tracked before validation, whatever the outcome; the listener only receives valid orders.
     */
    @OnClick(R.id.bns_form_main_action)
    public void mainActionClicked() {
        editField = EditField.None;

        Order result = getOrder();
        AnalyticsHolder analytics = AnalyticsHolder.instance;
        if (analytics != null) analytics.mixpanelTracker.trackBuySellButtonClicked(order);
        if (listener != null) {
            // When the order is invalid, getOrder has already reported the error through the
            // listener, so nothing more happens here.
            if (result.isValidOrder()) {
                listener.proceedOrder(result);
            }
        }
    }

    /**
     * Builds a dialog from the service's info for the current order type. The single button takes
     * its label from the info's action when one exists, otherwise from the OK string, and is
     * upper-cased either way.
     */
    @OnClick(R.id.bns_form_order_type_info)
    public void orderTypeInfoClicked() {
        OrderTypeInfo orderTypeInfo = ServiceLocator.getInstance().getOrderTypeInfo(order.getOrderType());
        if (orderTypeInfo != null && orderTypeInfo.getInfo() != null) {
            new AppDialogBuilder(context)
                    .setTitle(orderTypeInfo.getInfo().getTitle())
                    .setMessage(orderTypeInfo.getInfo().getMessage())
                    .setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite, context))
                    .setMessageColor(ThemeUtils.getColor(R.attr.colorTextSecondary, context))
                    .addButton(
                            orderTypeInfo.getInfo().getAction() != null ? orderTypeInfo.getInfo().getAction().getTitle().toUpperCase() : context.getString(R.string.ok).toUpperCase(),
                            ThemeUtils.getColor(R.attr.colorTextPrimary, context),
                            ThemeUtils.getColor(R.attr.colorDefault, context),
                            AppDialog.DialogButtonStyle.DEFAULT,
                            AppDialog.DialogGravity.JUSTIFIED,
                            (dialog, which) -> onOrderTypeInfoAction(orderTypeInfo, dialog, which)
                    )
                    .build().show();
        }
    }

    /**
     * Runs the info's action, if there is one, before closing. With no action, the button only
     * dismisses the dialog.
     */
    private void onOrderTypeInfoAction(OrderTypeInfo info, DialogInterface dialog, int which) {
        if (info.getInfo().getAction() != null) {
            info.getInfo().getAction().trigger(context, null);
        }
        dialog.dismiss();
    }

    /**
     * Fills the price from the market: BUY takes the exchange's sell-side price and SELL its
     * buy-side price, matching the lowest and highest labels set in updateHeaderStyle. editField
     * changes before the null check, so it is set even when no market is loaded.
     */
    void applyAssistantPrice() {
        editField = EditField.Price;

        if (marketExchange == null) {
            return;
        }

        BigDecimal updatedPrice;

        if (order.getTransactionType().equals(Order.OrderTransactionType.BUY)) {
            updatedPrice = marketExchange.getSell();
        } else {
            updatedPrice = marketExchange.getBuy();
        }
        setPrice(updatedPrice);
        refreshAmounts(true, true);
    }

    @OnClick(R.id.bns_form_price_assistant)
    public void priceAssistantClicked() {
        applyAssistantPrice();
    }

    @OnClick(R.id.bns_form_price_stepper_down)
    public void priceStepperDownClicked() {
        decrementPrice();
    }

    private void applyDecrementedPrice(final BigDecimal decremented) {
        setPrice(decremented);
        refreshAmounts(true, true);
    }

    @OnClick(R.id.bns_form_price_stepper_up)
    public void priceStepperUpClicked() {
        incrementPrice();
    }

    /**
     * Follows the trigger stepper's rule: one quote step, negatives dropped, zero allowed, and the
     * write posted to the UI thread.
     */
    private void decrementPrice() {
        editField = EditField.Price;
        final BigDecimal decremented = getPrice().subtract(getQuoteStepperValue());
        if (decremented.doubleValue() < BigDecimal.ZERO.doubleValue()) {
            return;
        }
        post(() -> applyDecrementedPrice(decremented));
    }

    private void incrementPrice() {
        editField = EditField.Price;
        final BigDecimal incremented = getPrice().add(getQuoteStepperValue());
        post(() -> applyIncrementedPrice(incremented));
    }

    private void applyIncrementedPrice(final BigDecimal incremented) {
        setPrice(incremented);
        refreshAmounts(true, true);
    }

    /**
     * Mirror of buyHeaderClicked for SELL: restyles immediately and refreshes only the equivalents
     * once the market arrives.
     */
    @OnClick(R.id.bns_form_header_sell_container)
    public void sellHeaderClicked() {
        order.setTransactionType(Order.OrderTransactionType.SELL);

        updateHeaderStyle();

        ServiceLocator.getInstance().fetchMarketExchange(order.getExchangeConfig().getExchange(), exchange -> onSellExchangeLoaded((MarketExchange) exchange));
    }

    @OnClick(R.id.bns_form_trigger_price_stepper_down)
    public void triggerPriceStepperDownClicked() {
        decrementTriggerPrice();
    }

    @OnClick(R.id.bns_form_trigger_price_stepper_up)
    public void triggerPriceStepperUpClicked() {
        incrementTriggerPrice();
    }

    /**
     * Each total quick-fill button fills with its share of the quote balance, where 1 means the
     * whole balance. It sets its own text to the buy color and animates it back to the label
     * color.
     */
    @OnClick(R.id.bns_form_value_action_100)
    public void valueAction100Clicked() {
        fillValueByPercent(1);
        bnsValueAction100.setTextColor(buyColor);
        ViewAnimator.animateTextColor(bnsValueAction100, buyColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_value_action_25)
    public void valueAction25Clicked() {
        fillValueByPercent(.25f);
        bnsValueAction25.setTextColor(buyColor);
        ViewAnimator.animateTextColor(bnsValueAction25, buyColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_value_action_50)
    public void valueAction50Clicked() {
        fillValueByPercent(.5f);
        bnsValueAction50.setTextColor(buyColor);
        ViewAnimator.animateTextColor(bnsValueAction50, buyColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_value_action_75)
    public void valueAction75Clicked() {
        fillValueByPercent(.75f);
        bnsValueAction75.setTextColor(buyColor);
        ViewAnimator.animateTextColor(bnsValueAction75, buyColor, labelColor, 300, 1000, null);
    }

    /**
     * The total's steppers change the amount by one base step. The total then follows as price ×
     * amount.
     */
    @OnClick(R.id.bns_form_value_stepper_down)
    public void valueStepperDownClicked() {
        decrementVolume();
    }

    @OnClick(R.id.bns_form_value_stepper_up)
    public void valueStepperUpClicked() {
        incrementVolume();
    }

    /**
     * Amount quick-fill buttons flash in the sell color, because the row is shown only for SELL.
     */
    @OnClick(R.id.bns_form_volume_action_100)
    public void volumeAction100Clicked() {
        fillVolumeByPercent(1);
        bnsVolumeAction100.setTextColor(sellColor);
        ViewAnimator.animateTextColor(bnsVolumeAction100, sellColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_volume_action_25)
    public void volumeAction25Clicked() {
        fillVolumeByPercent(.25f);
        bnsVolumeAction25.setTextColor(sellColor);
        ViewAnimator.animateTextColor(bnsVolumeAction25, sellColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_volume_action_50)
    public void volumeAction50Clicked() {
        fillVolumeByPercent(.5f);
        bnsVolumeAction50.setTextColor(sellColor);
        ViewAnimator.animateTextColor(bnsVolumeAction50, sellColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_volume_action_75)
    public void volumeAction75Clicked() {
        fillVolumeByPercent(.75f);
        bnsVolumeAction75.setTextColor(sellColor);
        ViewAnimator.animateTextColor(bnsVolumeAction75, sellColor, labelColor, 300, 1000, null);
    }

    @OnClick(R.id.bns_form_volume_stepper_down)
    public void volumeStepperDownClicked() {
        decrementVolume();
    }

    @OnClick(R.id.bns_form_volume_stepper_up)
    public void volumeStepperUpClicked() {
        incrementVolume();
    }

    /**
     * Forces the soft keyboard through toggleSoftInput. Each of the four focus handlers calls it
     * on focus gain.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Swaps the submit button for the progress bar. INVISIBLE, unlike GONE, keeps the button's
     * space in the layout.
     */
    public void showLoading() {
        bnsFormMainAction.clearAnimation();
        bnsFormMainAction.setVisibility(View.INVISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * One timer shared by all eight stepper buttons, so only one press-and-hold repeat runs at a
     * time. Starting another cancels the previous one.
     */
    private Timer stepperTimer = null;


    /**
     * Copies the field values into the order and validates them in turn: trigger price (stop-limit
     * only), price, amount, then the minimum total. The first failure is reported through the
     * listener and the order is returned with the valid flag cleared. The flag is set only when
     * every check passes.
     */
    private Order getOrder() {
        // Cleared first, so that any early return leaves the order invalid even if an earlier
        // submit had set the flag.
        order.setValidOrder(false);

        // These local strings shadow the CurrencyConfig fields of the same name. They hold the
        // exchange's own base and quote codes, not the default currency the helper may display.
        String baseCurrency = order.getExchangeConfig().getBaseCurrency().getCurrencyType();
        String quoteCurrency = order.getExchangeConfig().getQuoteCurrency().getCurrencyType();
        Order.OrderTransactionType transactionType = order.getTransactionType();

        BigDecimal price = getPrice();
        order.setPrice(price);
        BigDecimal volume = getVolume();
        order.setVolume(volume);
        if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
            BigDecimal triggerPrice = getTriggerPrice();
            order.setStopPrice(triggerPrice);

            // Parse failures also read as zero, so unreadable text gets the empty-field message.
            if (triggerPrice.doubleValue() == BigDecimal.ZERO.doubleValue()) {
                if (listener != null) {
                    listener.showError(String.format(context.getString(R.string.field_empty_stop_price), transactionType.getValue()));
                }
                return order;
            }
        }

        if (price.doubleValue() == BigDecimal.ZERO.doubleValue()) {
            if (listener != null) {
                listener.showError(String.format(context.getString(R.string.field_empty_price), transactionType.getValue()));
            }
            return order;
        }

        if (volume.doubleValue() == BigDecimal.ZERO.doubleValue()) {
            if (listener != null) {
                listener.showError(String.format(context.getString(R.string.field_empty_amount), order.getExchangeConfig().getBaseCurrency().getCurrencyType().toUpperCase(), transactionType.getValue()));
            }
            return order;
        }

        // The total is computed in the exchange quote currency, because getPrice converts from the
        // displayed currency. An amount of 0.002 at price 3000 gives 6, which is rejected if the
        // minimum is 10.
        BigDecimal value = order.getVolume().multiply(order.getPrice());

        BigDecimal minValue;
        if (transactionType == Order.OrderTransactionType.BUY) {
            minValue = ServiceLocator.getInstance().getMinBuyValue(baseCurrency, quoteCurrency);
        } else {
            minValue = ServiceLocator.getInstance().getMinSellValue(baseCurrency, quoteCurrency);
        }

        // compareTo ignores scale, so 10.00 against a minimum of 10 passes.
        if (value.compareTo(minValue) < 0) {
            if (listener != null) {
                // The minimum is formatted with up to quotePrecision decimals. A second format
                // then appends the pair's quote code.
                String error = String.format(
                        context.getString(R.string.field_low_amount),
                        transactionType.getValue(),
                        NumberFormatter.format(
                                minValue,
                                0,
                                quotePrecision,
                                false,
                                false,
                                quoteCurrency)
                );
                error = String.format(context.getString(R.string.variable_amount_currency), error, order.getExchangeConfig().getQuoteCurrency().getCurrencyType().toUpperCase());

                listener.showError(error);
            }
            return order;
        }

        order.setValidOrder(true);
        return order;
    }

    /**
     * Parses the price text with the displayed currency's locale. With the quote helper on, the
     * typed default-currency price is converted to the exchange quote currency. A
     * NumberFormatException yields zero, which callers treat as empty.
     */
    private BigDecimal getPrice() {
        try {
            BigDecimal value = NumberFormatter.parse(bnsPrice.getText().toString(), quoteCurrency.getLocale());
            return quoteHelperEnabled ?
                    NumberFormatter.convert(value, ServiceLocator.getInstance().getDefaultCurrency(), order.getExchangeConfig().getQuoteCurrency().getCurrencyType()) :
                    value;

        } catch (NumberFormatException e) {
        }
        return BigDecimal.ZERO;
    }

    /**
     * One unit in the last decimal place, raised to the minStepRatio share of the last price when
     * that is larger. Quote precision 2 gives 1 / 10² = 0.01; with a last price of 50000 the floor
     * is 5, so each tap moves the price by 5. With the helper on, valuePrecision holds the
     * exchange quote precision after the constructor's swap, which matches the exchange-currency
     * price the step is added to.
     */
    private BigDecimal getQuoteStepperValue() {
        BigDecimal stepperValue;

        if (quoteHelperEnabled) {
            stepperValue = BigDecimal.ONE.divide(BigDecimal.TEN.pow(valuePrecision), valuePrecision, RoundingMode.FLOOR);
        } else {
            stepperValue = BigDecimal.ONE.divide(BigDecimal.TEN.pow(quotePrecision), quotePrecision, RoundingMode.FLOOR);
        }

        BigDecimal minStepperValue = marketExchange.getLast().multiply(minStepRatio);

        return stepperValue.compareTo(minStepperValue) < 0 ? minStepperValue : stepperValue;

    }

    /**
     * Adapter for a Kotlin callback: returns Unit.INSTANCE as the function result.
     */
    private Unit onBuyExchangeLoaded(MarketExchange marketExchange) {
        updateMarketExchange(marketExchange);
        return Unit.INSTANCE;
    }

    private Unit onSellExchangeLoaded(MarketExchange marketExchange) {
        updateMarketExchange(marketExchange);
        return Unit.INSTANCE;
    }

    /**
     * Reads the trigger price the same way getPrice does, including the conversion and the zero
     * fallback.
     */
    private BigDecimal getTriggerPrice() {
        try {
            BigDecimal value = NumberFormatter.parse(bnsTriggerPrice.getText().toString(), quoteCurrency.getLocale());
            return quoteHelperEnabled ?
                    NumberFormatter.convert(value, ServiceLocator.getInstance().getDefaultCurrency(), order.getExchangeConfig().getQuoteCurrency().getCurrencyType()) :
                    value;
        } catch (NumberFormatException e) {
        }
        return BigDecimal.ZERO;
    }

    /**
     * Reads the total input the same way getPrice does. refreshAmounts takes the total from here
     * rather than from the order.
     */
    private BigDecimal getValue() {
        try {
            BigDecimal value = NumberFormatter.parse(bnsValue.getText().toString(), quoteCurrency.getLocale());
            return quoteHelperEnabled ?
                    NumberFormatter.convert(value, ServiceLocator.getInstance().getDefaultCurrency(), order.getExchangeConfig().getQuoteCurrency().getCurrencyType()) :
                    value;
        } catch (NumberFormatException e) {
        }
        return BigDecimal.ZERO;
    }

    /**
     * The amount is in the base currency and is not converted; the quote helper affects only the
     * quote-side inputs.
     */
    private BigDecimal getVolume() {
        try {
            return NumberFormatter.parse(bnsVolume.getText().toString(), baseCurrency.getLocale());
        } catch (NumberFormatException e) {
        }
        return BigDecimal.ZERO;
    }

    /**
     * Shows the base wallet balance with up to basePrecision decimals. A missing wallet shows
     * zero.
     */
    private Unit updateVolumeBalance(Wallet wallet) {
        if (wallet != null) {
            BigDecimal balance = wallet.getBalance();
            bnsVolumeBalance.setText(
                    String.format(context.getString(R.string.form_label_wallet_balance),
                            NumberFormatter.format(balance, 0, basePrecision, false, true, baseCurrency.getCurrencyType()),
                            baseCurrency.getCurrencyType().toUpperCase()
                    )
            );
        } else {
            bnsVolumeBalance.setText(
                    String.format(context.getString(R.string.form_label_wallet_balance),
                            NumberFormatter.format(BigDecimal.ZERO, 0, basePrecision, false, true, baseCurrency.getCurrencyType()),
                            baseCurrency.getCurrencyType().toUpperCase()
                    )
            );
        }
        return Unit.INSTANCE;
    }

    /**
     * The quote balance goes through toDisplayValue, so it appears in the same currency as the
     * total input.
     */
    private Unit updateValueBalance(Wallet wallet) {
        if (wallet != null) {
            BigDecimal balance = toDisplayValue(wallet.getBalance());

            bnsValueBalance.setText(
                    String.format(context.getString(R.string.form_label_wallet_balance),
                            NumberFormatter.format(balance, 0, quotePrecision, false, true, quoteCurrency.getCurrencyType()),
                            quoteCurrency.getCurrencyType().toUpperCase()
                    )
            );
        } else {
            bnsValueBalance.setText(
                    String.format(context.getString(R.string.form_label_wallet_balance),
                            NumberFormatter.format(BigDecimal.ZERO, 0, quotePrecision, false, true, quoteCurrency.getCurrencyType()),
                            quoteCurrency.getCurrencyType().toUpperCase()
                    )
            );
        }

        return Unit.INSTANCE;
    }

    private Unit onInitExchangeLoaded(MarketExchange marketExchange) {
        updateMarketExchange(marketExchange);
        return Unit.INSTANCE;
    }

    /**
     * Example: balance 1000, percent 0.5, price 250, base precision 3 gives a share of 500 and an
     * amount of 2.000, floored. If the price input reads zero, the market's last price is used and
     * written into the price input. If both are zero, the amount is left unchanged. A zero or
     * negative balance clears the amount and total. A null wallet does nothing, including no
     * refresh.
     */
    private Unit fillValueFromBalance(float percent, ExchangeConfig config, Wallet wallet) {
        if (wallet != null) {

            if (wallet.getBalance().doubleValue() > BigDecimal.ZERO.doubleValue()) {
                // new BigDecimal(float) keeps the float's binary value exactly. The shares 0.25,
                // 0.5, 0.75 and 1 are exact in binary, so the share carries no rounding noise.
                BigDecimal balance = wallet.getBalance().multiply(new BigDecimal(percent));

                BigDecimal lastPrice = getPrice();

                if (lastPrice.doubleValue() == BigDecimal.ZERO.doubleValue()) {
                    MarketExchange marketExchange = ServiceLocator.getInstance().findMarketExchange(config.getBaseCurrency().getCurrencyType(), config.getQuoteCurrency().getCurrencyType());
                    if (marketExchange != null) {
                        lastPrice = marketExchange.getLast();
                        if (lastPrice.doubleValue() != BigDecimal.ZERO.doubleValue()) {
                            setPrice(lastPrice);
                        }
                    }
                }

                if (lastPrice.doubleValue() != BigDecimal.ZERO.doubleValue()) {
                    BigDecimal volume = balance.divide(lastPrice, config.getBaseCurrency().getPrecision(), RoundingMode.FLOOR);

                    setVolume(volume);
                }

            } else {
                setVolume(BigDecimal.ZERO);
                setValue(BigDecimal.ZERO);
            }
            refreshAmounts(true, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The amount is the share of the base balance, for example 0.8 × 0.25 = 0.2. It is written as
     * is, and the refresh derives the total.
     */
    private Unit fillVolumeFromBalance(float percent, Wallet wallet) {
        if (wallet != null) {
            if (wallet.getBalance().doubleValue() > BigDecimal.ZERO.doubleValue()) {
                BigDecimal volume = wallet.getBalance().multiply(new BigDecimal(percent));
                setVolume(volume);
            } else {
                setVolume(BigDecimal.ZERO);
                setValue(BigDecimal.ZERO);
            }
            refreshAmounts(true, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * With no supported types, it returns before the visibility update. With one type, that type
     * is forced on the order and the picker is hidden. With several, the order's current type is
     * selected if listed; otherwise the first type is forced and selected.
     */
    private void updateOrderTypes() {

        supportedOrderTypes = order.getExchangeConfig().getSupportedOrderTypes();
        if (supportedOrderTypes.size() == 0) {
            return;
        }

        if (supportedOrderTypes.size() == 1) {
            order.setOrderType(((OrderTypeInfo) supportedOrderTypes.get(0)).getType());

            bnsOrderTypesContainer.setVisibility(View.GONE);
        } else {
            bnsOrderTypesContainer.setVisibility(View.VISIBLE);

            int selected = -1;
            for (int i = 0; i < supportedOrderTypes.size(); i++) {
                if (((OrderTypeInfo) supportedOrderTypes.get(i)).getType() == order.getOrderType()) {
                    selected = i;
                    break;
                }
            }

            if (selected == -1) {
                order.setOrderType(((OrderTypeInfo) supportedOrderTypes.get(0)).getType());
                selected = 0;
            }

            // A new adapter and a new layout listener are set up on every call, including each
            // applyTheme.
            OrderTypeAdapter spinnerCountShoesArrayAdapter = new OrderTypeAdapter(context, R.layout.spinner_item_simple_text, supportedOrderTypes);

            bnsOrderType.setAdapter(spinnerCountShoesArrayAdapter);
            bnsOrderType.setSelection(selected);

            // The selection listener is attached in a later message, after the adapter and
            // selection above are in place.
            bnsOrderType.post(() -> bindOrderTypeSpinner());
            // Runs once after layout, when the spinner's size is known: the drop-down opens below
            // the spinner and matches its width.
            bnsOrderType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    bnsOrderType.setDropDownVerticalOffset(bnsOrderType.getDropDownVerticalOffset() + bnsOrderType.getHeight());
                    bnsOrderType.setDropDownWidth(bnsOrderType.getWidth());
                    // Ensure you call it only once :
                    bnsOrderType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        updateOrderTypeVisibility(false);
    }

    private void bindOrderTypeSpinner() {
        bnsOrderType.setOnItemSelectedListener(new OrderTypeSelectedListener(this));
    }

    /**
     * All four watchers work the same way. After each change, formatInput normalizes the text at
     * the field's precision and locale. If that changes the text, the watcher detaches itself,
     * writes the normalized text, restores the caret and reattaches, so the rewrite does not call
     * it again. It then reports the edit, which sets editField and refreshes.
     */
    private void initTextWatchers() {
        triggerPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = bnsTriggerPrice.getText().toString();
                String formatted = NumberFormatter.formatInput(value, quotePrecision, true, false, quoteCurrency.getLocale());
                if (!formatted.equals(value)) {
                    bnsTriggerPrice.removeTextChangedListener(this);
                    int selectionEnd = bnsTriggerPrice.getSelectionEnd();
                    bnsTriggerPrice.setText(formatted);
                    // The caret is clamped to the new length, so caret 6 in text shortened to 5
                    // goes to 5. When the old text was empty, the caret goes to 1, after the first
                    // character.
                    selectionEnd = formatted.length() < selectionEnd ? formatted.length() : selectionEnd;
                    int position = value.length() != 0 ? selectionEnd : 1;
                    bnsTriggerPrice.setSelection(position);
                    bnsTriggerPrice.addTextChangedListener(this);
                }

                onTriggerPriceEdited();

            }
        };
        bnsTriggerPrice.addTextChangedListener(triggerPriceWatcher);
        bnsTriggerPrice.setOnFocusChangeListener((v, hasFocus) -> onTriggerPriceFocusChange(v, hasFocus));

        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = bnsPrice.getText().toString();
                String formatted = NumberFormatter.formatInput(value, quotePrecision, true, false, quoteCurrency.getLocale());
                if (!formatted.equals(value)) {
                    bnsPrice.removeTextChangedListener(this);
                    int selectionEnd = bnsPrice.getSelectionEnd();
                    bnsPrice.setText(formatted);
                    selectionEnd = formatted.length() < selectionEnd ? formatted.length() : selectionEnd;
                    int position = value.length() != 0 ? selectionEnd : 1;
                    bnsPrice.setSelection(position);
                    bnsPrice.addTextChangedListener(this);
                }

                onPriceEdited();

            }
        };

        bnsPrice.addTextChangedListener(priceWatcher);
        bnsPrice.setOnFocusChangeListener((v, hasFocus) -> onPriceFocusChange(v, hasFocus));

        volumeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = bnsVolume.getText().toString();
                // The amount uses basePrecision and the base currency's locale, unlike the three
                // quote-side inputs.
                String formatted = NumberFormatter.formatInput(value, basePrecision, true, false, baseCurrency.getLocale());

                if (!formatted.equals(value)) {
                    bnsVolume.removeTextChangedListener(this);
                    int selectionEnd = bnsVolume.getSelectionEnd();
                    bnsVolume.setText(formatted);
                    selectionEnd = formatted.length() < selectionEnd ? formatted.length() : selectionEnd;
                    int position = value.length() != 0 ? selectionEnd : 1;
                    bnsVolume.setSelection(position);
                    bnsVolume.addTextChangedListener(this);
                }

                onVolumeEdited();
            }
        };
        bnsVolume.addTextChangedListener(volumeWatcher);
        bnsVolume.setOnFocusChangeListener((v, hasFocus) -> onVolumeFocusChange(v, hasFocus));

        valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = bnsValue.getText().toString();
                String formatted = NumberFormatter.formatInput(value, quotePrecision, true, false, quoteCurrency.getLocale());
                if (!formatted.equals(value)) {
                    bnsValue.removeTextChangedListener(this);
                    int selectionEnd = bnsValue.getSelectionEnd();
                    bnsValue.setText(formatted);
                    selectionEnd = formatted.length() < selectionEnd ? formatted.length() : selectionEnd;
                    int position = value.length() != 0 ? selectionEnd : 1;
                    bnsValue.setSelection(position);
                    bnsValue.addTextChangedListener(this);
                }

                onValueEdited();
            }
        };
        bnsValue.addTextChangedListener(valueWatcher);
        bnsValue.setOnFocusChangeListener((v, hasFocus) -> onValueFocusChange(v, hasFocus));
    }

    /**
     * On focus gain, the text is put into editable input form. On focus loss, it is rewritten from
     * the parsed value in the display currency, and the keyboard is hidden if no other input took
     * focus. The watcher is detached during both, so neither rewrite counts as an edit, and the
     * caret ends at the end of the text.
     */
    private void onTriggerPriceFocusChange(final View v, boolean hasFocus) {
        bnsTriggerPrice.removeTextChangedListener(triggerPriceWatcher);

        // Parsed before the text is touched, and converted back to the display currency for the
        // focus-loss branch.
        BigDecimal triggerPrice = toDisplayValue(getTriggerPrice());

        if (hasFocus) {
            showKeyboard();

            String formatted = NumberFormatter.formatInput(bnsTriggerPrice.getText().toString(), quotePrecision, true, false, quoteCurrency.getLocale());

            bnsTriggerPrice.setText(formatted);
        } else {

            bnsTriggerPrice.setText(NumberFormatter.format(triggerPrice, 0, quotePrecision, false, true, quoteCurrency.getCurrencyType()));

            hideKeyboardIfIdle(v);
        }

        int position = bnsTriggerPrice.getText().toString().length();
        bnsTriggerPrice.setSelection(position);
        bnsTriggerPrice.addTextChangedListener(triggerPriceWatcher);
    }

    private void onPriceFocusChange(final View v, boolean hasFocus) {
        bnsPrice.removeTextChangedListener(priceWatcher);

        BigDecimal priceValue = toDisplayValue(getPrice());

        if (hasFocus) {
            showKeyboard();

            String formatted = NumberFormatter.formatInput(bnsPrice.getText().toString(), quotePrecision, true, false, quoteCurrency.getLocale());

            bnsPrice.setText(formatted);
        } else {

            bnsPrice.setText(NumberFormatter.format(priceValue, 0, quotePrecision, false, true, quoteCurrency.getCurrencyType()));

            hideKeyboardIfIdle(v);
        }

        int position = bnsPrice.getText().toString().length();
        bnsPrice.setSelection(position);
        bnsPrice.addTextChangedListener(priceWatcher);
    }

    private void onVolumeFocusChange(final View v, boolean hasFocus) {
        bnsVolume.removeTextChangedListener(volumeWatcher);

        int volumePrecision = baseCurrency.getPrecision();
        if (hasFocus) {
            showKeyboard();

            String formatted = NumberFormatter.formatInput(bnsVolume.getText().toString(), volumePrecision, true, false, baseCurrency.getLocale());

            bnsVolume.setText(formatted);
        } else {

            bnsVolume.setText(NumberFormatter.format(getVolume(), 0, volumePrecision, false, true, baseCurrency.getCurrencyType()));

            hideKeyboardIfIdle(v);
        }

        int position = bnsVolume.getText().toString().length();
        bnsVolume.setSelection(position);
        bnsVolume.addTextChangedListener(volumeWatcher);
    }

    private void onValueFocusChange(final View v, boolean hasFocus) {
        bnsValue.removeTextChangedListener(valueWatcher);

        // On focus loss, the total shown comes from the order rather than from the input's text.
        BigDecimal value = toDisplayValue(order.getValue());

        if (hasFocus) {
            showKeyboard();

            String formatted = NumberFormatter.formatInput(bnsValue.getText().toString(), quotePrecision, true, false, quoteCurrency.getLocale());

            bnsValue.setText(formatted);
        } else {

            bnsValue.setText(NumberFormatter.format(value, 0, quotePrecision, false, true, quoteCurrency.getCurrencyType()));

            hideKeyboardIfIdle(v);
        }

        int position = bnsValue.getText().toString().length();
        bnsValue.setSelection(position);
        bnsValue.addTextChangedListener(valueWatcher);
    }

    /**
     * One unit in the last base decimal place: precision 4 gives 1 / 10⁴ = 0.0001. Unlike the
     * quote step, there is no floor tied to the market.
     */
    private BigDecimal getBaseStepperValue() {
        return BigDecimal.ONE.divide(BigDecimal.TEN.pow(basePrecision), basePrecision, RoundingMode.FLOOR);
    }

    /**
     * Writes only the input; the total is not stored on the order here. The value is converted for
     * display, and the formatter is told whether the input lacks focus.
     */
    private void setValue(final BigDecimal value) {
        if (value == null) {
            return;
        }
        String formatted = NumberFormatter.format(toDisplayValue(value), 0, quotePrecision, false,
                !bnsValue.hasFocus(), quoteCurrency.getCurrencyType());
        bnsValue.removeTextChangedListener(valueWatcher);

        bnsValue.setText(formatted);
        int position = bnsValue.getText().toString().length();
        bnsValue.setSelection(position);
        bnsValue.addTextChangedListener(valueWatcher);

    }

    /**
     * Stores the exchange-currency price on the order, then shows it in the display currency. A
     * null price is ignored. The watcher is detached around setText, so this write does not start
     * another refresh.
     */
    private void setPrice(BigDecimal price) {
        if (price == null) {
            return;
        }

        order.setPrice(price);

        bnsPrice.removeTextChangedListener(priceWatcher);

        String formatted = NumberFormatter.format(toDisplayValue(price), 0, quotePrecision,
                false, !bnsPrice.hasFocus(), quoteCurrency.getCurrencyType());

        bnsPrice.setText(formatted);
        int position = formatted.length();

        bnsPrice.setSelection(position);

        bnsPrice.addTextChangedListener(priceWatcher);
    }

    /**
     * Same pattern as setPrice, stored as the order's stop price.
     */
    private void setTriggerPrice(BigDecimal triggerPrice) {
        if (triggerPrice == null) {
            return;
        }
        order.setStopPrice(triggerPrice);
        bnsTriggerPrice.removeTextChangedListener(triggerPriceWatcher);
        String formatted = NumberFormatter.format(toDisplayValue(triggerPrice), 0, quotePrecision,
                false, !bnsTriggerPrice.hasFocus(), quoteCurrency.getCurrencyType());
        bnsTriggerPrice.setText(formatted);
        int position = bnsTriggerPrice.getText().toString().length();
        bnsTriggerPrice.setSelection(position);
        bnsTriggerPrice.addTextChangedListener(triggerPriceWatcher);
    }

    /**
     * Stores and shows the amount with no currency conversion.
     */
    private void setVolume(final BigDecimal volume) {
        if (volume == null) {
            return;
        }

        order.setVolume(volume);

        String formatted = NumberFormatter.format(volume, 0, basePrecision, false, !bnsVolume.hasFocus(), baseCurrency.getCurrencyType());

        bnsVolume.removeTextChangedListener(volumeWatcher);
        bnsVolume.setText(formatted);
        int position = bnsVolume.getText().toString().length();
        bnsVolume.setSelection(position);
        bnsVolume.addTextChangedListener(volumeWatcher);
    }

    /**
     * Watchers are attached before the first refreshAmounts, whose setters detach them around each
     * write. That refresh runs with editField None, so it fills the inputs from the order and
     * rebuilds the total. The market fetch and wallet requests then update equivalents and
     * balances when they answer.
     */
    private void setupListeners() {
        ButtonStyler.applyStyle(bnsFormMainAction);
        ButtonStyler.applyStyle(bnsPriceAssistant);

        initTextWatchers();
        initStepperTouchListeners();

        ServiceLocator.getInstance().fetchMarketExchange(order.getExchangeConfig().getExchange(), exchange -> onInitExchangeLoaded((MarketExchange) exchange));

        refreshAmounts(true, false);
        observeWallets();
    }

    /**
     * Press-and-hold repeat for the eight stepper buttons. On start, any running timer is
     * cancelled and a new one fires at once and then every 100 ms, so one second of holding gives
     * about 10 steps. Its task runs on a timer thread and posts the step to the UI thread. On
     * stop, the timer is cancelled and cleared.
     */
    private void initStepperTouchListeners() {
        bnsTriggerPriceStepperDown.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // The step method posts its write again, so each tick reaches the input
                        // after two trips through the message queue.
                        post(() -> decrementTriggerPrice());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsTriggerPriceStepperUp.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> incrementTriggerPrice());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsPriceStepperDown.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> decrementPrice());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsPriceStepperUp.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> incrementPrice());
                    }
                }, 0, 100);

            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsVolumeStepperDown.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> decrementVolume());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsVolumeStepperUp.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> incrementVolume());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsValueStepperDown.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> decrementVolume());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));

        bnsValueStepperUp.setOnTouchListener(new RepeatTouchListener(new RepeatTouchListener.RepeatCallback() {
            @Override
            public void onRepeatStart() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                }
                stepperTimer = new Timer();
                stepperTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        post(() -> incrementVolume());
                    }
                }, 0, 100);
            }

            @Override
            public void onRepeatStop() {
                if (stepperTimer != null) {
                    stepperTimer.cancel();
                    stepperTimer = null;
                }
            }
        }));
    }

    /**
     * Listens for two app-local broadcasts: a market update fetches the market again, and a wallet
     * update requests both wallet balances again. Called from initView and again after a detach
     * has released the receivers.
     */
    private void registerBroadcastReceivers() {
        IntentFilter intentFilter = new IntentFilter("Market_Exchange_Updated");

        exchangeUpdateReceiver = new ExchangeUpdateReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(exchangeUpdateReceiver,
                intentFilter);

        IntentFilter walletIntentFilter = new IntentFilter("Wallets_Updated");

        walletUpdateReceiver = new WalletUpdateReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(walletUpdateReceiver,
                walletIntentFilter);
    }

    /**
     * The first attach after construction finds the flag false, so the receivers registered in
     * initView are not registered twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (receiversReleased) {
            receiversReleased = false;
            registerBroadcastReceivers();
        }
    }

    /**
     * Unregisters both receivers and marks them released. Both are created together, so one null
     * check covers both, and a second detach without a reattach does nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (exchangeUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(exchangeUpdateReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(walletUpdateReceiver);
            exchangeUpdateReceiver = null;
            walletUpdateReceiver = null;
            receiversReleased = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Source of a change for refreshAmounts. TriggerPrice only stores the stop price; Price,
     * Volume and Value each drive a derivation; None rebuilds the total from price and amount.
     */
    private enum EditField {
        None,
        TriggerPrice,
        Price,
        Volume,
        Value
    }

    /** The order types the spinner lists, in its order (for the spinner's selection listener). */
    @SuppressWarnings("unchecked")
    static List<OrderTypeInfo> getSupportedOrderTypes2(BuyNSellForm form) {
        // Unchecked cast. updateOrderTypes casts every element of this list to OrderTypeInfo.
        return (List<OrderTypeInfo>) form.supportedOrderTypes;
    }

    /** Shows the fields of the order's current type (for the spinner's selection listener). */
    static void applyOrderTypeVisibility(BuyNSellForm form, boolean animate) {
        form.updateOrderTypeVisibility(animate);
    }

    /**
     * Receives the validated order or a validation error message
     */
    public interface OrderListener {
        /**
         * Called only with orders that passed every check in getOrder.
         */
        void proceedOrder(Order order);

        /**
         * Receives one message per failed submit, for the first check that failed.
         */
        void showError(String error);
    }

    /**
     * On a market update broadcast, it fetches the market again from ServiceLocator and applies it
     * through updateMarketExchange when the callback answers. Other actions are ignored.
     */
    private class ExchangeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("Market_Exchange_Updated")) {
                    ServiceLocator.getInstance().fetchMarketExchange(order.getExchangeConfig().getExchange(), exchange -> applyMarketExchange((MarketExchange) exchange));
                }
            }
        }

        private Unit applyMarketExchange(MarketExchange model){
            updateMarketExchange(model);
            return Unit.INSTANCE;
        }
    }

    /**
     * On a wallet broadcast, it repeats both wallet requests so the balance labels refresh.
     */
    private class WalletUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("Wallets_Updated")) {
                    observeWallets();
                }
            }
        }
    }

}
