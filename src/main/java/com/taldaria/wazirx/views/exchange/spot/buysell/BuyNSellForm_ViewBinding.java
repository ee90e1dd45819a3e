/*
 * Binds the buy-and-sell layout's views into the fields of a BuyNSellForm, wires the clickable
 * ones, and undoes all of it in unbind. The constructor looks up each view by resource id with
 * Butterknife's Utils, which throws IllegalStateException when a required view is absent or of the
 * wrong class, and assigns it to the form. Each view that takes clicks is also kept in a field of
 * this binding and gets its own BuyNSellClickListener built with the form and an integer. unbind
 * nulls the form's fields and removes those listeners; once target is null, a further call stops
 * at its guard.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BuyNSellClickListener;
import unnamed.FailureThrower;

/**
 * One instance serves one form and one inflated view tree, and target acts as the flag that says
 * whether the bindings are still live.
 */
public class BuyNSellForm_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; while it is non-null, the form's view
     * fields point into the bound layout.
     */
    public BuyNSellForm target;

    /**
     * Untyped references to the 21 clickable views, kept so that unbind can remove their click
     * listeners after the form's own fields are nulled; each is the same object as the matching
     * field on the form.
     */
    public View headerBuyContainerView;
    public View headerSellContainerView;
    public View orderTypeInfoView;
    public View triggerPriceStepperUpView;
    public View triggerPriceStepperDownView;
    public View priceAssistantView;
    public View priceStepperUpView;
    public View priceStepperDownView;
    public View volumeStepperUpView;
    public View volumeStepperDownView;
    public View volumeAction25View;
    public View volumeAction50View;
    public View volumeAction75View;
    public View volumeAction100View;
    public View valueStepperUpView;
    public View valueStepperDownView;
    public View valueAction25View;
    public View valueAction50View;
    public View valueAction75View;
    public View valueAction100View;
    public View mainActionView;

    /**
     * Every id below is required, with no optional lookups. If the first missing or mistyped view
     * throws, the fields and listeners assigned before it stay on the form and its views.
     */
    public BuyNSellForm_ViewBinding(BuyNSellForm target, View source) {
        this.target = target;

        // Reused for each clickable view: the untyped lookup is stored here so the one object can
        // be cast for the form, kept for unbind and given its listener.
        View view;
        // The string argument only feeds the exception message that names the field when the id is
        // missing from source.
        target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.bnsHeaderContainer = Utils.findRequiredView(source, R.id.bns_form_header_container, "field 'bnsHeaderContainer'");
        // findRequiredViewAsType both looks the view up and casts it, so a layout that puts a
        // different widget class under this id fails here rather than at first use.
        target.bnsHeaderBuyLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_header_buy_label, "field 'bnsHeaderBuyLabel'", TextView.class);
        // The handler method named in this message is text only; the listener set below is built
        // from target and an integer, not from this string.
        view = Utils.findRequiredView(source, R.id.bns_form_header_buy_container, "field 'bnsHeaderBuyContainer' and method 'buyHeaderClicked'");
        target.bnsHeaderBuyContainer = view;
        // Kept so unbind can still reach this view after target.bnsHeaderBuyContainer has been
        // nulled.
        headerBuyContainerView = view;
        // Each clickable view gets its own listener instance and integer. Across the 21 views
        // these run from 0 to 20, each used once but not in layout order: the buy header takes 10,
        // the sell header 13 and the order type info 14.
        view.setOnClickListener(new BuyNSellClickListener(target, 10));
        target.bnsHeaderSellLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_header_sell_label, "field 'bnsHeaderSellLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bns_form_header_sell_container, "field 'bnsHeaderSellContainer' and method 'sellHeaderClicked'");
        target.bnsHeaderSellContainer = view;
        headerSellContainerView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 13));
        target.bnsFormContainer = Utils.findRequiredView(source, R.id.bns_form_container, "field 'bnsFormContainer'");
        target.bnsOrderTypesContainer = Utils.findRequiredView(source, R.id.bns_form_order_type_options_container, "field 'bnsOrderTypesContainer'");
        target.bnsOrderTypeContainer = Utils.findRequiredView(source, R.id.bns_form_order_type_container, "field 'bnsOrderTypeContainer'");
        // bnsOrderType is bound as a Spinner and is given no listener of any kind in this binding.
        target.bnsOrderType = Utils.findRequiredViewAsType(source, R.id.bns_form_order_type, "field 'bnsOrderType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.bns_form_order_type_info, "field 'bnsOrderTypeInfo' and method 'orderTypeInfoClicked'");
        // castView reuses the view already found rather than looking it up again, and it throws if
        // that view is not a TextViewPlus; the same object then goes into orderTypeInfoView.
        target.bnsOrderTypeInfo = Utils.castView(view, R.id.bns_form_order_type_info, "field 'bnsOrderTypeInfo'", TextViewPlus.class);
        orderTypeInfoView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 14));
        // Every trigger price view is required, so a layout without this row cannot be bound by
        // this class.
        target.bnsTriggerPriceContainer = Utils.findRequiredView(source, R.id.bns_form_trigger_price_container, "field 'bnsTriggerPriceContainer'");
        target.bnsTriggerPriceLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_label, "field 'bnsTriggerPriceLabel'", TextView.class);
        target.bnsTriggerPriceEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_equivalent, "field 'bnsTriggerPriceEquivalent'", TextView.class);
        target.bnsTriggerPricePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_pipe, "field 'bnsTriggerPricePipe'", TextView.class);
        target.bnsTriggerPriceCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_currency, "field 'bnsTriggerPriceCurrency'", TextView.class);
        // Typed as EditText like the other three inputs bnsPrice, bnsVolume and bnsValue, so text
        // and selection calls work on all four without further casts.
        target.bnsTriggerPrice = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price, "field 'bnsTriggerPrice'", EditText.class);
        target.bnsTriggerPriceTrend = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_trend, "field 'bnsTriggerPriceTrend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bns_form_trigger_price_stepper_up, "field 'bnsTriggerPriceStepperUp' and method 'triggerPriceStepperUpClicked'");
        target.bnsTriggerPriceStepperUp = Utils.castView(view, R.id.bns_form_trigger_price_stepper_up, "field 'bnsTriggerPriceStepperUp'", TextViewPlus.class);
        triggerPriceStepperUpView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 15));
        view = Utils.findRequiredView(source, R.id.bns_form_trigger_price_stepper_down, "field 'bnsTriggerPriceStepperDown' and method 'triggerPriceStepperDownClicked'");
        target.bnsTriggerPriceStepperDown = Utils.castView(view, R.id.bns_form_trigger_price_stepper_down, "field 'bnsTriggerPriceStepperDown'", TextViewPlus.class);
        triggerPriceStepperDownView = view;
        // The up and down steppers of one field are separate views with separate integers, here 15
        // and 16, and unbind clears each listener on its own.
        view.setOnClickListener(new BuyNSellClickListener(target, 16));
        // Underlines are bound with plain findRequiredView, so no class check is made and any
        // widget under this id passes.
        target.bnsTriggerPriceUnderline = Utils.findRequiredView(source, R.id.bns_trigger_price_underline, "field 'bnsTriggerPriceUnderline'");
        target.bnsPriceLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_price_label, "field 'bnsPriceLabel'", TextView.class);
        // bnsPriceEquivalent is a TextViewPlus while bnsTriggerPriceEquivalent is a plain
        // TextView, so code that treats both alike can use only TextView members.
        target.bnsPriceEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_price_equivalent, "field 'bnsPriceEquivalent'", TextViewPlus.class);
        target.bnsPricePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_price_pipe, "field 'bnsPricePipe'", TextView.class);
        target.bnsPriceCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_price_currency, "field 'bnsPriceCurrency'", TextView.class);
        target.bnsPrice = Utils.findRequiredViewAsType(source, R.id.bns_form_price, "field 'bnsPrice'", EditText.class);
        target.bnsPriceTrend = Utils.findRequiredViewAsType(source, R.id.bns_form_price_trend, "field 'bnsPriceTrend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bns_form_price_assistant, "field 'bnsPriceAssistant' and method 'priceAssistantClicked'");
        // The price assistant is cast to a plain TextView, unlike the steppers beside it, which
        // are TextViewPlus.
        target.bnsPriceAssistant = Utils.castView(view, R.id.bns_form_price_assistant, "field 'bnsPriceAssistant'", TextView.class);
        priceAssistantView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 17));
        view = Utils.findRequiredView(source, R.id.bns_form_price_stepper_up, "field 'bnsPriceStepperUp' and method 'priceStepperUpClicked'");
        target.bnsPriceStepperUp = Utils.castView(view, R.id.bns_form_price_stepper_up, "field 'bnsPriceStepperUp'", TextViewPlus.class);
        priceStepperUpView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 18));
        view = Utils.findRequiredView(source, R.id.bns_form_price_stepper_down, "field 'bnsPriceStepperDown' and method 'priceStepperDownClicked'");
        target.bnsPriceStepperDown = Utils.castView(view, R.id.bns_form_price_stepper_down, "field 'bnsPriceStepperDown'", TextViewPlus.class);
        priceStepperDownView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 19));
        target.bnsPriceUnderline = Utils.findRequiredView(source, R.id.bns_price_underline, "field 'bnsPriceUnderline'");
        // bnsVolumeLabel is typed TextViewPlus, whereas the trigger price and price labels above
        // are plain TextView.
        target.bnsVolumeLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_label, "field 'bnsVolumeLabel'", TextViewPlus.class);
        target.bnsVolumePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_pipe, "field 'bnsVolumePipe'", TextView.class);
        target.bnsVolumeCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_currency, "field 'bnsVolumeCurrency'", TextView.class);
        target.bnsVolume = Utils.findRequiredViewAsType(source, R.id.bns_form_volume, "field 'bnsVolume'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bns_form_volume_stepper_up, "field 'bnsVolumeStepperUp' and method 'volumeStepperUpClicked'");
        target.bnsVolumeStepperUp = Utils.castView(view, R.id.bns_form_volume_stepper_up, "field 'bnsVolumeStepperUp'", TextViewPlus.class);
        volumeStepperUpView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 20));
        view = Utils.findRequiredView(source, R.id.bns_form_volume_stepper_down, "field 'bnsVolumeStepperDown' and method 'volumeStepperDownClicked'");
        target.bnsVolumeStepperDown = Utils.castView(view, R.id.bns_form_volume_stepper_down, "field 'bnsVolumeStepperDown'", TextViewPlus.class);
        volumeStepperDownView = view;
        // The volume down stepper takes 0, the lowest integer; from here the numbers climb through
        // the volume and value actions.
        view.setOnClickListener(new BuyNSellClickListener(target, 0));
        target.bnsVolumeUnderline = Utils.findRequiredView(source, R.id.bns_volume_underline, "field 'bnsVolumeUnderline'");
        target.bnsVolumeActionsContainer = Utils.findRequiredView(source, R.id.bns_volume_actions_container, "field 'bnsVolumeActionsContainer'");
        target.bnsVolumeBalance = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_balance, "field 'bnsVolumeBalance'", TextViewPlus.class);
        target.bnsVolumeActionsPipe = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_actions_pipe, "field 'bnsVolumeActionsPipe'", TextView.class);
        // The four volume actions, with ids ending 25, 50, 75 and 100, are cast to plain TextView
        // and take the integers 1, 2, 3 and 4 in that order.
        view = Utils.findRequiredView(source, R.id.bns_form_volume_action_25, "field 'bnsVolumeAction25' and method 'volumeAction25Clicked'");
        target.bnsVolumeAction25 = Utils.castView(view, R.id.bns_form_volume_action_25, "field 'bnsVolumeAction25'", TextView.class);
        volumeAction25View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.bns_form_volume_action_50, "field 'bnsVolumeAction50' and method 'volumeAction50Clicked'");
        target.bnsVolumeAction50 = Utils.castView(view, R.id.bns_form_volume_action_50, "field 'bnsVolumeAction50'", TextView.class);
        volumeAction50View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 2));
        view = Utils.findRequiredView(source, R.id.bns_form_volume_action_75, "field 'bnsVolumeAction75' and method 'volumeAction75Clicked'");
        target.bnsVolumeAction75 = Utils.castView(view, R.id.bns_form_volume_action_75, "field 'bnsVolumeAction75'", TextView.class);
        volumeAction75View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 3));
        view = Utils.findRequiredView(source, R.id.bns_form_volume_action_100, "field 'bnsVolumeAction100' and method 'volumeAction100Clicked'");
        target.bnsVolumeAction100 = Utils.castView(view, R.id.bns_form_volume_action_100, "field 'bnsVolumeAction100'", TextView.class);
        volumeAction100View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 4));
        // Containers are bound as untyped View but are still required, so a missing container
        // fails here like any typed field.
        target.bnsValueContainer = Utils.findRequiredView(source, R.id.bns_form_value_container, "field 'bnsValueContainer'");
        target.bnsValueLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_value_label, "field 'bnsValueLabel'", TextViewPlus.class);
        target.bnsValueEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_value_equivalent, "field 'bnsValueEquivalent'", TextViewPlus.class);
        target.bnsValuePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_value_pipe, "field 'bnsValuePipe'", TextView.class);
        target.bnsValueCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_value_currency, "field 'bnsValueCurrency'", TextView.class);
        // bnsValue is the field BnsValueFocusListener reads and rewrites; its callbacks
        // dereference it directly, so a focus change that arrives after unbind would find it null.
        target.bnsValue = Utils.findRequiredViewAsType(source, R.id.bns_form_value, "field 'bnsValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bns_form_value_stepper_up, "field 'bnsValueStepperUp' and method 'valueStepperUpClicked'");
        target.bnsValueStepperUp = Utils.castView(view, R.id.bns_form_value_stepper_up, "field 'bnsValueStepperUp'", TextViewPlus.class);
        valueStepperUpView = view;
        // The value steppers take 5 and 6, right after the volume actions' 1 to 4.
        view.setOnClickListener(new BuyNSellClickListener(target, 5));
        view = Utils.findRequiredView(source, R.id.bns_form_value_stepper_down, "field 'bnsValueStepperDown' and method 'valueStepperDownClicked'");
        target.bnsValueStepperDown = Utils.castView(view, R.id.bns_form_value_stepper_down, "field 'bnsValueStepperDown'", TextViewPlus.class);
        valueStepperDownView = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 6));
        target.bnsValueUnderline = Utils.findRequiredView(source, R.id.bns_value_underline, "field 'bnsValueUnderline'");
        target.bnsValueActionsContainer = Utils.findRequiredView(source, R.id.bns_value_actions_container, "field 'bnsValueActionsContainer'");
        target.bnsValueBalance = Utils.findRequiredViewAsType(source, R.id.bns_form_value_balance, "field 'bnsValueBalance'", TextViewPlus.class);
        target.bnsValueActionsPipe = Utils.findRequiredViewAsType(source, R.id.bns_form_value_actions_pipe, "field 'bnsValueActionsPipe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bns_form_value_action_25, "field 'bnsValueAction25' and method 'valueAction25Clicked'");
        target.bnsValueAction25 = Utils.castView(view, R.id.bns_form_value_action_25, "field 'bnsValueAction25'", TextView.class);
        valueAction25View = view;
        // The value actions for 25, 50 and 75 take 7, 8 and 9; the 100 action takes 11, as 10 is
        // already the buy header's.
        view.setOnClickListener(new BuyNSellClickListener(target, 7));
        view = Utils.findRequiredView(source, R.id.bns_form_value_action_50, "field 'bnsValueAction50' and method 'valueAction50Clicked'");
        target.bnsValueAction50 = Utils.castView(view, R.id.bns_form_value_action_50, "field 'bnsValueAction50'", TextView.class);
        valueAction50View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 8));
        view = Utils.findRequiredView(source, R.id.bns_form_value_action_75, "field 'bnsValueAction75' and method 'valueAction75Clicked'");
        target.bnsValueAction75 = Utils.castView(view, R.id.bns_form_value_action_75, "field 'bnsValueAction75'", TextView.class);
        valueAction75View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 9));
        view = Utils.findRequiredView(source, R.id.bns_form_value_action_100, "field 'bnsValueAction100' and method 'valueAction100Clicked'");
        target.bnsValueAction100 = Utils.castView(view, R.id.bns_form_value_action_100, "field 'bnsValueAction100'", TextView.class);
        valueAction100View = view;
        view.setOnClickListener(new BuyNSellClickListener(target, 11));
        target.bnsFormMainActionContainer = Utils.findRequiredView(source, R.id.bns_form_main_action_container, "field 'bnsFormMainActionContainer'");
        // bnsFormMainAction is the only view cast to Button, so a layout that uses another widget
        // for this id fails in castView.
        view = Utils.findRequiredView(source, R.id.bns_form_main_action, "field 'bnsFormMainAction' and method 'mainActionClicked'");
        target.bnsFormMainAction = Utils.castView(view, R.id.bns_form_main_action, "field 'bnsFormMainAction'", Button.class);
        mainActionView = view;
        // The main action takes 12, which leaves 13 to 20 for the sell header, the order type
        // info, and the trigger price and price controls bound earlier.
        view.setOnClickListener(new BuyNSellClickListener(target, 12));
        // bnsActionSuccess and loadingIndicator get no click listener, so unbind only nulls them
        // on the form.
        target.bnsActionSuccess = Utils.findRequiredViewAsType(source, R.id.bns_form_action_success, "field 'bnsActionSuccess'", TextViewPlus.class);
        // loadingIndicator must be a ProgressBar, the last required lookup; once this returns, all
        // form fields and all 21 listener fields are set.
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.bns_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    }

    /**
     * Clears in three stages: it detaches target, nulls each form field the constructor assigned,
     * then removes and drops each click listener. The last stage uses this binding's own view
     * fields, so they must still hold their views when it runs.
     */
    @Override
    public final void unbind() {
        // Read into a local so the guard and the clears below use the same form even though
        // this.target is nulled before them.
        BuyNSellForm target = this.target;
        // A repeated call goes to FailureThrower.illegalState and returns without touching fields that
        // are already null.
        if (target == null) {
            FailureThrower.illegalState("Bindings already cleared.");
            return;
        }
        // Nulled before any field is cleared, so if a later step throws, another unbind stops at
        // the guard instead of running the clears again.
        this.target = null;

        // Cleared in the order they were assigned; form code that runs after this point sees null
        // views and must check them before use.
        target.fragmentContainer = null;
        target.bnsHeaderContainer = null;
        target.bnsHeaderBuyLabel = null;
        target.bnsHeaderBuyContainer = null;
        target.bnsHeaderSellLabel = null;
        target.bnsHeaderSellContainer = null;
        target.bnsFormContainer = null;
        target.bnsOrderTypesContainer = null;
        target.bnsOrderTypeContainer = null;
        target.bnsOrderType = null;
        target.bnsOrderTypeInfo = null;
        target.bnsTriggerPriceContainer = null;
        target.bnsTriggerPriceLabel = null;
        target.bnsTriggerPriceEquivalent = null;
        target.bnsTriggerPricePipe = null;
        target.bnsTriggerPriceCurrency = null;
        target.bnsTriggerPrice = null;
        target.bnsTriggerPriceTrend = null;
        target.bnsTriggerPriceStepperUp = null;
        target.bnsTriggerPriceStepperDown = null;
        target.bnsTriggerPriceUnderline = null;
        target.bnsPriceLabel = null;
        target.bnsPriceEquivalent = null;
        target.bnsPricePipe = null;
        target.bnsPriceCurrency = null;
        target.bnsPrice = null;
        target.bnsPriceTrend = null;
        target.bnsPriceAssistant = null;
        target.bnsPriceStepperUp = null;
        target.bnsPriceStepperDown = null;
        target.bnsPriceUnderline = null;
        target.bnsVolumeLabel = null;
        target.bnsVolumePipe = null;
        target.bnsVolumeCurrency = null;
        target.bnsVolume = null;
        target.bnsVolumeStepperUp = null;
        target.bnsVolumeStepperDown = null;
        target.bnsVolumeUnderline = null;
        target.bnsVolumeActionsContainer = null;
        target.bnsVolumeBalance = null;
        target.bnsVolumeActionsPipe = null;
        target.bnsVolumeAction25 = null;
        target.bnsVolumeAction50 = null;
        target.bnsVolumeAction75 = null;
        target.bnsVolumeAction100 = null;
        target.bnsValueContainer = null;
        target.bnsValueLabel = null;
        target.bnsValueEquivalent = null;
        target.bnsValuePipe = null;
        target.bnsValueCurrency = null;
        target.bnsValue = null;
        target.bnsValueStepperUp = null;
        target.bnsValueStepperDown = null;
        target.bnsValueUnderline = null;
        target.bnsValueActionsContainer = null;
        target.bnsValueBalance = null;
        target.bnsValueActionsPipe = null;
        target.bnsValueAction25 = null;
        target.bnsValueAction50 = null;
        target.bnsValueAction75 = null;
        target.bnsValueAction100 = null;
        target.bnsFormMainActionContainer = null;
        target.bnsFormMainAction = null;
        target.bnsActionSuccess = null;
        target.loadingIndicator = null;

        // Each listener was built with the form, so it is taken off the view, which may outlive
        // this call, before the binding drops its own reference.
        headerBuyContainerView.setOnClickListener(null);
        headerBuyContainerView = null;
        headerSellContainerView.setOnClickListener(null);
        headerSellContainerView = null;
        orderTypeInfoView.setOnClickListener(null);
        orderTypeInfoView = null;
        triggerPriceStepperUpView.setOnClickListener(null);
        triggerPriceStepperUpView = null;
        triggerPriceStepperDownView.setOnClickListener(null);
        triggerPriceStepperDownView = null;
        priceAssistantView.setOnClickListener(null);
        priceAssistantView = null;
        priceStepperUpView.setOnClickListener(null);
        priceStepperUpView = null;
        priceStepperDownView.setOnClickListener(null);
        priceStepperDownView = null;
        volumeStepperUpView.setOnClickListener(null);
        volumeStepperUpView = null;
        volumeStepperDownView.setOnClickListener(null);
        volumeStepperDownView = null;
        volumeAction25View.setOnClickListener(null);
        volumeAction25View = null;
        volumeAction50View.setOnClickListener(null);
        volumeAction50View = null;
        volumeAction75View.setOnClickListener(null);
        volumeAction75View = null;
        volumeAction100View.setOnClickListener(null);
        volumeAction100View = null;
        valueStepperUpView.setOnClickListener(null);
        valueStepperUpView = null;
        valueStepperDownView.setOnClickListener(null);
        valueStepperDownView = null;
        valueAction25View.setOnClickListener(null);
        valueAction25View = null;
        valueAction50View.setOnClickListener(null);
        valueAction50View = null;
        valueAction75View.setOnClickListener(null);
        valueAction75View = null;
        valueAction100View.setOnClickListener(null);
        valueAction100View = null;
        // Released last; after this the binding holds no view and no form.
        mainActionView.setOnClickListener(null);
        mainActionView = null;
    }
}
