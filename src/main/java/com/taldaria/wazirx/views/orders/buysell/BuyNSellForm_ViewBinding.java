/*
 * Binds a BuyNSellForm to the views under a given root and later undoes that binding. The
 * constructor looks up each view by resource id and writes it straight into a field of the form.
 * For the views that react to taps, it also keeps the raw view in a private field here and
 * installs a debouncing click listener that calls a no-argument method on the form. unbind first
 * nulls every form field the constructor set, then removes each saved listener and drops the saved
 * view. A binding can be undone once: after that the stored form is null and a second unbind
 * throws.
 */
package com.taldaria.wazirx.views.orders.buysell;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class BuyNSellForm_ViewBinding implements Unbinder {
  /**
   * The form whose fields are filled and whose handlers the listeners call. unbind sets it to
   * null, and that null is the only record that the bindings were already cleared.
   */
  private BuyNSellForm target;

  /**
   * Raw reference to the buy header container, kept only so unbind can detach its listener. unbind
   * nulls the form's own field for this view first, so after that point this copy is the only way
   * back to the view.
   */
  private View headerBuyContainerView;

  private View headerSellContainerView;

  /**
   * The saved click-target views from here to mainActionView follow one rule: each is set once by
   * the constructor and read only by unbind. A view gets a slot here only if the constructor gave
   * it a click listener; views that only display data have no slot.
   */
  private View orderTypeInfoView;

  private View triggerPriceStepperUpView;

  private View triggerPriceStepperDownView;

  private View priceAssistantView;

  private View priceStepperUpView;

  private View priceStepperDownView;

  private View volumeStepperUpView;

  private View volumeStepperDownView;

  private View volumeAction25View;

  private View volumeAction50View;

  private View volumeAction75View;

  private View volumeAction100View;

  private View valueStepperUpView;

  private View valueStepperDownView;

  private View valueAction25View;

  private View valueAction50View;

  private View valueAction75View;

  private View valueAction100View;

  /**
   * Raw reference to the main action button. It is kept as a plain View because unbind only needs
   * setOnClickListener, while the typed Button reference lives in the form.
   */
  private View mainActionView;

  /**
   * Searches source for each required id in a fixed order. A missing id, or a view of the wrong
   * class, throws at once. Nothing is rolled back, so fields assigned and listeners installed
   * before the failing lookup stay in place. Because the object is never returned in that case,
   * unbind cannot be called to clean them up.
   */
  public BuyNSellForm_ViewBinding(final BuyNSellForm target, View source) {
    this.target = target;

    // Scratch holder reused for each view that is both stored in a field and given a listener. It
    // is overwritten at every such step, so a listener must never read it later. The handlers
    // below call the form directly instead of using it.
    View view;
    // A plain required lookup with no cast, used where the form's field is declared as View. The
    // quoted description only feeds the exception message when the id is absent.
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.bnsHeaderContainer = Utils.findRequiredView(source, R.id.bns_form_header_container, "field 'bnsHeaderContainer'");
    // Finds the view and casts it to the given class in one step. The class must be assignable to
    // the form's field type, or this assignment would not compile. A view of another class at
    // runtime throws, and the message names the field.
    target.bnsHeaderBuyLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_header_buy_label, "field 'bnsHeaderBuyLabel'", TextView.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // every use that depends on this id.
    view = Utils.findRequiredView(source, R.id.bns_form_header_buy_container, "field 'bnsHeaderBuyContainer' and method 'buyHeaderClicked'");
    target.bnsHeaderBuyContainer = view;
    headerBuyContainerView = view;
    // The library's debouncer shares one enabled flag across all its listeners. A tap on any
    // debounced view therefore blocks taps on every other such view until the main thread
    // re-enables the flag on its next pass. Two quick taps, say buy then sell, deliver only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler captures the final constructor parameter, not this.target. Nulling
        // this.target in unbind does not cut this path, which is why unbind also removes the
        // listener itself.
        target.buyHeaderClicked();
      }
    });
    target.bnsHeaderSellLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_header_sell_label, "field 'bnsHeaderSellLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bns_form_header_sell_container, "field 'bnsHeaderSellContainer' and method 'sellHeaderClicked'");
    target.bnsHeaderSellContainer = view;
    headerSellContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sellHeaderClicked();
      }
    });
    target.bnsFormContainer = Utils.findRequiredView(source, R.id.bns_form_container, "field 'bnsFormContainer'");
    target.bnsOrderTypesContainer = Utils.findRequiredView(source, R.id.bns_form_order_type_options_container, "field 'bnsOrderTypesContainer'");
    target.bnsOrderTypeContainer = Utils.findRequiredView(source, R.id.bns_form_order_type_container, "field 'bnsOrderTypeContainer'");
    target.bnsOrderType = Utils.findRequiredViewAsType(source, R.id.bns_form_order_type, "field 'bnsOrderType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bns_form_order_type_info, "field 'bnsOrderTypeInfo' and method 'orderTypeInfoClicked'");
    // Unlike the earlier typed lookups, this step splits the find from the cast. The untyped view
    // goes into orderTypeInfoView for later listener removal, while the TextViewPlus cast goes to
    // the form. A cast failure throws after the view was found.
    target.bnsOrderTypeInfo = Utils.castView(view, R.id.bns_form_order_type_info, "field 'bnsOrderTypeInfo'", TextViewPlus.class);
    orderTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.orderTypeInfoClicked();
      }
    });
    // The trigger price group below holds a container, labels, an editable field, a trend text and
    // up/down steppers. Only the two steppers get listeners; the EditText gets no listener in this
    // binding.
    target.bnsTriggerPriceContainer = Utils.findRequiredView(source, R.id.bns_form_trigger_price_container, "field 'bnsTriggerPriceContainer'");
    target.bnsTriggerPriceLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_label, "field 'bnsTriggerPriceLabel'", TextView.class);
    target.bnsTriggerPriceEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_equivalent, "field 'bnsTriggerPriceEquivalent'", TextView.class);
    target.bnsTriggerPricePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_pipe, "field 'bnsTriggerPricePipe'", TextView.class);
    target.bnsTriggerPriceCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_currency, "field 'bnsTriggerPriceCurrency'", TextView.class);
    // Bound as EditText. Text entry is handled elsewhere, since this binding attaches nothing to
    // the field.
    target.bnsTriggerPrice = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price, "field 'bnsTriggerPrice'", EditText.class);
    target.bnsTriggerPriceTrend = Utils.findRequiredViewAsType(source, R.id.bns_form_trigger_price_trend, "field 'bnsTriggerPriceTrend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bns_form_trigger_price_stepper_up, "field 'bnsTriggerPriceStepperUp' and method 'triggerPriceStepperUpClicked'");
    target.bnsTriggerPriceStepperUp = Utils.castView(view, R.id.bns_form_trigger_price_stepper_up, "field 'bnsTriggerPriceStepperUp'", TextViewPlus.class);
    triggerPriceStepperUpView = view;
    // Each stepper has its own handler, so up and down are told apart by which method runs, not by
    // a parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.triggerPriceStepperUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_trigger_price_stepper_down, "field 'bnsTriggerPriceStepperDown' and method 'triggerPriceStepperDownClicked'");
    target.bnsTriggerPriceStepperDown = Utils.castView(view, R.id.bns_form_trigger_price_stepper_down, "field 'bnsTriggerPriceStepperDown'", TextViewPlus.class);
    triggerPriceStepperDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.triggerPriceStepperDownClicked();
      }
    });
    target.bnsTriggerPriceUnderline = Utils.findRequiredView(source, R.id.bns_trigger_price_underline, "field 'bnsTriggerPriceUnderline'");
    target.bnsPriceLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_price_label, "field 'bnsPriceLabel'", TextView.class);
    // The price equivalent is cast to TextViewPlus, while the trigger price equivalent above is a
    // plain TextView. Each class argument must match the field type declared in BuyNSellForm, so
    // changing one of them means changing both places.
    target.bnsPriceEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_price_equivalent, "field 'bnsPriceEquivalent'", TextViewPlus.class);
    target.bnsPricePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_price_pipe, "field 'bnsPricePipe'", TextView.class);
    target.bnsPriceCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_price_currency, "field 'bnsPriceCurrency'", TextView.class);
    target.bnsPrice = Utils.findRequiredViewAsType(source, R.id.bns_form_price, "field 'bnsPrice'", EditText.class);
    target.bnsPriceTrend = Utils.findRequiredViewAsType(source, R.id.bns_form_price_trend, "field 'bnsPriceTrend'", TextView.class);
    // The price assistant is cast to TextView rather than TextViewPlus and is the only clickable
    // view in the price group besides its steppers.
    view = Utils.findRequiredView(source, R.id.bns_form_price_assistant, "field 'bnsPriceAssistant' and method 'priceAssistantClicked'");
    target.bnsPriceAssistant = Utils.castView(view, R.id.bns_form_price_assistant, "field 'bnsPriceAssistant'", TextView.class);
    priceAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceAssistantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_price_stepper_up, "field 'bnsPriceStepperUp' and method 'priceStepperUpClicked'");
    target.bnsPriceStepperUp = Utils.castView(view, R.id.bns_form_price_stepper_up, "field 'bnsPriceStepperUp'", TextViewPlus.class);
    priceStepperUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceStepperUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_price_stepper_down, "field 'bnsPriceStepperDown' and method 'priceStepperDownClicked'");
    target.bnsPriceStepperDown = Utils.castView(view, R.id.bns_form_price_stepper_down, "field 'bnsPriceStepperDown'", TextViewPlus.class);
    priceStepperDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceStepperDownClicked();
      }
    });
    target.bnsPriceUnderline = Utils.findRequiredView(source, R.id.bns_price_underline, "field 'bnsPriceUnderline'");
    // The volume group has no equivalent text and no container field of its own, unlike the
    // trigger price, price and value groups.
    target.bnsVolumeLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_label, "field 'bnsVolumeLabel'", TextViewPlus.class);
    target.bnsVolumePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_pipe, "field 'bnsVolumePipe'", TextView.class);
    target.bnsVolumeCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_currency, "field 'bnsVolumeCurrency'", TextView.class);
    target.bnsVolume = Utils.findRequiredViewAsType(source, R.id.bns_form_volume, "field 'bnsVolume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bns_form_volume_stepper_up, "field 'bnsVolumeStepperUp' and method 'volumeStepperUpClicked'");
    target.bnsVolumeStepperUp = Utils.castView(view, R.id.bns_form_volume_stepper_up, "field 'bnsVolumeStepperUp'", TextViewPlus.class);
    volumeStepperUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeStepperUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_volume_stepper_down, "field 'bnsVolumeStepperDown' and method 'volumeStepperDownClicked'");
    target.bnsVolumeStepperDown = Utils.castView(view, R.id.bns_form_volume_stepper_down, "field 'bnsVolumeStepperDown'", TextViewPlus.class);
    volumeStepperDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeStepperDownClicked();
      }
    });
    target.bnsVolumeUnderline = Utils.findRequiredView(source, R.id.bns_volume_underline, "field 'bnsVolumeUnderline'");
    target.bnsVolumeActionsContainer = Utils.findRequiredView(source, R.id.bns_volume_actions_container, "field 'bnsVolumeActionsContainer'");
    target.bnsVolumeBalance = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_balance, "field 'bnsVolumeBalance'", TextViewPlus.class);
    target.bnsVolumeActionsPipe = Utils.findRequiredViewAsType(source, R.id.bns_form_volume_actions_pipe, "field 'bnsVolumeActionsPipe'", TextView.class);
    // Each of the four volume shortcuts calls its own no-argument method. No amount travels with
    // the click, so the form alone decides what the 25, 50, 75 and 100 actions set.
    view = Utils.findRequiredView(source, R.id.bns_form_volume_action_25, "field 'bnsVolumeAction25' and method 'volumeAction25Clicked'");
    target.bnsVolumeAction25 = Utils.castView(view, R.id.bns_form_volume_action_25, "field 'bnsVolumeAction25'", TextView.class);
    volumeAction25View = view;
    // This listener is the same kind as the others, so a fast tap on the 25 action followed by one
    // on 50 triggers only volumeAction25Clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeAction25Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_volume_action_50, "field 'bnsVolumeAction50' and method 'volumeAction50Clicked'");
    target.bnsVolumeAction50 = Utils.castView(view, R.id.bns_form_volume_action_50, "field 'bnsVolumeAction50'", TextView.class);
    volumeAction50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeAction50Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_volume_action_75, "field 'bnsVolumeAction75' and method 'volumeAction75Clicked'");
    target.bnsVolumeAction75 = Utils.castView(view, R.id.bns_form_volume_action_75, "field 'bnsVolumeAction75'", TextView.class);
    volumeAction75View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeAction75Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_volume_action_100, "field 'bnsVolumeAction100' and method 'volumeAction100Clicked'");
    target.bnsVolumeAction100 = Utils.castView(view, R.id.bns_form_volume_action_100, "field 'bnsVolumeAction100'", TextView.class);
    volumeAction100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.volumeAction100Clicked();
      }
    });
    // The value group repeats the volume layout: label, pipe, currency, EditText, two steppers,
    // underline, then an actions row with a balance and four shortcut actions. It adds a container
    // and an equivalent text.
    target.bnsValueContainer = Utils.findRequiredView(source, R.id.bns_form_value_container, "field 'bnsValueContainer'");
    target.bnsValueLabel = Utils.findRequiredViewAsType(source, R.id.bns_form_value_label, "field 'bnsValueLabel'", TextViewPlus.class);
    target.bnsValueEquivalent = Utils.findRequiredViewAsType(source, R.id.bns_form_value_equivalent, "field 'bnsValueEquivalent'", TextViewPlus.class);
    target.bnsValuePipe = Utils.findRequiredViewAsType(source, R.id.bns_form_value_pipe, "field 'bnsValuePipe'", TextView.class);
    target.bnsValueCurrency = Utils.findRequiredViewAsType(source, R.id.bns_form_value_currency, "field 'bnsValueCurrency'", TextView.class);
    target.bnsValue = Utils.findRequiredViewAsType(source, R.id.bns_form_value, "field 'bnsValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bns_form_value_stepper_up, "field 'bnsValueStepperUp' and method 'valueStepperUpClicked'");
    target.bnsValueStepperUp = Utils.castView(view, R.id.bns_form_value_stepper_up, "field 'bnsValueStepperUp'", TextViewPlus.class);
    valueStepperUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueStepperUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_value_stepper_down, "field 'bnsValueStepperDown' and method 'valueStepperDownClicked'");
    target.bnsValueStepperDown = Utils.castView(view, R.id.bns_form_value_stepper_down, "field 'bnsValueStepperDown'", TextViewPlus.class);
    valueStepperDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueStepperDownClicked();
      }
    });
    target.bnsValueUnderline = Utils.findRequiredView(source, R.id.bns_value_underline, "field 'bnsValueUnderline'");
    target.bnsValueActionsContainer = Utils.findRequiredView(source, R.id.bns_value_actions_container, "field 'bnsValueActionsContainer'");
    target.bnsValueBalance = Utils.findRequiredViewAsType(source, R.id.bns_form_value_balance, "field 'bnsValueBalance'", TextViewPlus.class);
    target.bnsValueActionsPipe = Utils.findRequiredViewAsType(source, R.id.bns_form_value_actions_pipe, "field 'bnsValueActionsPipe'", TextView.class);
    // These value shortcut ids differ from the volume ones only in the value segment. Swapping one
    // for the other would bind a view to the wrong handler with no error, since both are
    // TextViews.
    view = Utils.findRequiredView(source, R.id.bns_form_value_action_25, "field 'bnsValueAction25' and method 'valueAction25Clicked'");
    target.bnsValueAction25 = Utils.castView(view, R.id.bns_form_value_action_25, "field 'bnsValueAction25'", TextView.class);
    valueAction25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueAction25Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_value_action_50, "field 'bnsValueAction50' and method 'valueAction50Clicked'");
    target.bnsValueAction50 = Utils.castView(view, R.id.bns_form_value_action_50, "field 'bnsValueAction50'", TextView.class);
    valueAction50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueAction50Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_value_action_75, "field 'bnsValueAction75' and method 'valueAction75Clicked'");
    target.bnsValueAction75 = Utils.castView(view, R.id.bns_form_value_action_75, "field 'bnsValueAction75'", TextView.class);
    valueAction75View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueAction75Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bns_form_value_action_100, "field 'bnsValueAction100' and method 'valueAction100Clicked'");
    target.bnsValueAction100 = Utils.castView(view, R.id.bns_form_value_action_100, "field 'bnsValueAction100'", TextView.class);
    valueAction100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.valueAction100Clicked();
      }
    });
    // The container is bound as a plain View and gets no listener. Only the button inside it is
    // clickable.
    target.bnsFormMainActionContainer = Utils.findRequiredView(source, R.id.bns_form_main_action_container, "field 'bnsFormMainActionContainer'");
    view = Utils.findRequiredView(source, R.id.bns_form_main_action, "field 'bnsFormMainAction' and method 'mainActionClicked'");
    // Cast to Button. The form's field must accept a Button, and a view of another class under
    // this id throws here.
    target.bnsFormMainAction = Utils.castView(view, R.id.bns_form_main_action, "field 'bnsFormMainAction'", Button.class);
    mainActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mainActionClicked();
      }
    });
    // Bound last and given no listener, so it has no saved slot and unbind only nulls the form's
    // field.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.bns_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the rest of the method can keep using the form after the
    // field itself is cleared.
    BuyNSellForm target = this.target;
    // A second unbind lands here, because the line below has already set target to null. A binding
    // whose constructor threw never reaches this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so this binding no longer holds the form even if a later step
    // fails.
    this.target = null;

    // Every form field the constructor assigned is set to null, in the constructor's order. A
    // later read of any of them in the form returns null, so form code that runs after unbind must
    // check for null.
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
    target.loadingIndicator = null;

    // Listener removal runs after the fields are cleared. It relies on every saved view being
    // non-null, which holds because a returned constructor has set all of them. Removing the
    // listener drops the anonymous handler that holds the form, so the view no longer keeps the
    // form reachable.
    headerBuyContainerView.setOnClickListener(null);
    headerBuyContainerView = null;
    // Each saved view is detached and then nulled in pairs, in the same order the constructor
    // created them.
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
    // The four volume shortcut listeners are removed one by one. Leaving any one in place would
    // keep its handler, and through it the form, attached to that view.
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
    // The value shortcuts mirror the volume ones above. Each must be detached separately, because
    // each has its own listener instance.
    valueAction25View.setOnClickListener(null);
    valueAction25View = null;
    valueAction50View.setOnClickListener(null);
    valueAction50View = null;
    valueAction75View.setOnClickListener(null);
    valueAction75View = null;
    valueAction100View.setOnClickListener(null);
    valueAction100View = null;
    // The main action is the last click target set up in the constructor and the last one detached
    // here. After this, this binding holds no views and no form.
    mainActionView.setOnClickListener(null);
    mainActionView = null;
  }
}
