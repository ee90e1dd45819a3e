/*
 * Builds and drives a screen for adding margin to, or reducing margin from, a futures position
 * that is looked up by id. The screen shows the maximum amount, a projected new liquidation price
 * and an auto top-up switch. The constructor inflates the layout, applies the chosen mode, loads
 * the position and then listens for local broadcasts about open positions and wallets. Mode,
 * position, wallet balance and entered amount are kept in fields, and each setter redraws the
 * labels that depend on its value. The companion's static functions pass clicks and network
 * results into the private setters, and the receiver registered in init is removed on detach.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.IntentFilter
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenAdjustPositionHandler
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.futures.FuturesPositionAutoTopupResponse
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

/**
 * State flows one way: a setter stores a value in a field, then refreshes only the labels that
 * read it. updateNewLiquidationLabel is the shared step that combines marginMode, adjustedMargin
 * and position.
 */
class AdjustMarginView(
  handler: OpenAdjustPositionHandler ,
  var positionId: String ,
  var _adjustMarginType: AdjustMarginType ,
  var listener: CloseListener?
  ) : LoadingOverlayLayout(handler) {
  internal val binding: ViewAdjustMarginBinding
  /**
   * One receiver instance is registered for both broadcast actions in init, so a single unregister
   * in onDetachedFromWindow removes both registrations.
   */
  private val brokerReceiver: ActionReceiver = ActionReceiver(this , 0)
  /** The auto top-up info dialog, while it is shown (MarginClickListener opens it). */
  var infoDialog: AppDialog? = null
  /**
   * Starts as ADD, but init replaces it at once with _adjustMarginType through
   * setAdjustMarginType.
   */
  internal var marginMode: AdjustMarginType = AdjustMarginType.ADD
  /**
   * Null until the lookup in init finds a position; most render methods return early while it is
   * null.
   */
  internal var position: FuturesPosition? = null
  /**
   * Wallet balance converted into the position's margin currency; null when the conversion yields
   * null.
   */
  internal var walletBalance: BigDecimal? = BigDecimal.ZERO
  /**
   * Upper bound for ADD mode, equal to the converted balance, or zero when that is null;
   * onMaxClicked reads it.
   */
  internal var addableMargin: BigDecimal = BigDecimal.ZERO
  /**
   * Upper bound for REDUCE mode, taken from calculateReducibleMargin whenever the position or the
   * mode changes.
   */
  internal var maxReducibleMargin: BigDecimal = BigDecimal.ZERO
  /**
   * Amount to add or remove; zero or less shows "-" as the new liquidation price.
   */
  internal var adjustedMargin: BigDecimal = BigDecimal.ZERO

  /**
   * Static entry points that forward to private members, so listeners and receivers outside the
   * class can drive state without those members being public.
   */
  companion object {

    @JvmStatic
    fun selectAddMargin(view: AdjustMarginView) {
      view.setAdjustMarginType(AdjustMarginType.ADD)
    }

    @JvmStatic
    fun onAdjustedMarginChanged(view: AdjustMarginView , margin: BigDecimal) {
      view.setAdjustedMargin(margin)
    }

    @JvmStatic
    fun onPositionChanged(view: AdjustMarginView , position: FuturesPosition?) {
      view.setPosition(position)
    }

    @JvmStatic
    fun onAutoTopUpFailed(view: AdjustMarginView , error: PopupState) {
      // Redrawing from the unchanged position sets the switch back to the last stored autoTopUp
      // value.
      view.setupAutoTopUpSection(view.position)
      (view.context as? BaseActivity)?.showWebServiceError(error)
    }

    @JvmStatic
    fun onAutoTopUpUpdated(view: AdjustMarginView , response: FuturesPositionAutoTopupResponse) {
      // The response value is written into the position first, so the redraw below shows it; with
      // no position the redraw shows the switch off.
      view.position?.let { currentPosition ->
        val autoTopUp: Boolean = response.autoTopUp
        currentPosition.autoTopUp = autoTopUp
      }
      view.setupAutoTopUpSection(view.position)
      // A success notice appears only when the response carries a message and the context is a
      // BaseActivity.
      response.message?.let { message ->
        (view.context as? BaseActivity)?.showMessage(NotificationType.SUCCESS , message)
      }
    }

    /**
     * Fills the amount field with the current mode's limit, formatted to the quote margin currency
     * precision, and also stores that limit as adjustedMargin directly. A limit of zero or below
     * shows a validation error and leaves the field unchanged; with no position nothing happens.
     */
    @JvmStatic
    fun onMaxClicked(view: AdjustMarginView) {
      view.position?.let {
        val precision: Int = it.exchangeInfo.quoteMarginCurrencyConfig.precision

        when (view.marginMode) {
          AdjustMarginType.ADD -> {
            if (view.addableMargin.compareTo(BigDecimal.ZERO) > 0) {
              view.binding.searchInput.setText(
                TextFormatter.format(NumberFormatter.formatPlain(view.addableMargin , 0 ,
                  precision)))
              view.setAdjustedMargin(view.addableMargin)
              // Because let is inline, this returns from onMaxClicked itself, so the error below
              // is skipped.
              return
            }
            (view.context as? BaseActivity)?.showValidationError(
              view.context.getString(R.string.max_addable_margin_is_zero))
          }
          AdjustMarginType.REDUCE -> {
            if (view.maxReducibleMargin.compareTo(BigDecimal.ZERO) > 0) {

              view.binding.searchInput.setText(
                TextFormatter.format(NumberFormatter.formatPlain(view.maxReducibleMargin , 0 ,
                  precision)))
              view.setAdjustedMargin(view.maxReducibleMargin)
              return
            }
            (view.context as? BaseActivity)?.showValidationError(
              view.context.getString(R.string.max_reducible_margin_is_zero))
          }
        }
      }
    }

    @JvmStatic
    fun selectReduceMargin(view: AdjustMarginView) {
      view.setAdjustMarginType(AdjustMarginType.REDUCE)
    }
  }

  init {
    // The theme is set before inflation, so theme attributes used by the layout resolve against
    // it.
    context.setTheme(
      ServiceLocator.getInstance().themeResId)
    // Inflated without a parent; the root is attached through addView further down.
    val inflate: View = LayoutInflater.from(getContext()).inflate(R.layout.view_adjust_margin , null , false)

    // Required children are looked up in layout order; the first missing one fails with its resource name
    fun requireView(id: Int): View =
      ViewFinder.findChildViewById(inflate , id)
        ?: ErrorUtils.raise("Missing required view with ID: " + inflate.resources.getResourceName(id))

    val addMarginRadioButton = requireView(R.id.add_margin_radio_button) as TextViewPlus
    val addMarginTitle = requireView(R.id.add_margin_title) as TextView
    requireView(R.id.adjust_margin_container) as LinearLayoutCompat
    val amountContainer = requireView(R.id.amount_container) as LinearLayoutCompat
    val amountCurrencyLabel = requireView(R.id.amount_currency_label) as TextView
    val amountEditText = requireView(R.id.amount_edit_text) as EditText
    requireView(R.id.amount_item) as ConstraintLayout
    val amountLabel = requireView(R.id.amount_label) as TextView
    val autoTopUpDivider = requireView(R.id.auto_top_up_divider)
    val autoTopUpInfoIcon = requireView(R.id.auto_top_up_info_icon) as TextViewPlus
    val autoTopUpSection = requireView(R.id.auto_top_up_section) as ConstraintLayout
    val autoTopUpSubtitle = requireView(R.id.auto_top_up_subtitle) as TextView
    val autoTopUpSwitch = requireView(R.id.auto_top_up_switch) as SwitchCompat
    val autoTopUpTitle = requireView(R.id.auto_top_up_title) as TextView
    // The root is passed to the binding twice, as its first argument and again after
    // autoTopUpTitle.
    val rootLayout: ConstraintLayout = inflate as ConstraintLayout
    val buttonContainer = requireView(R.id.button_container) as ConstraintLayout
    val buttonLayoutContainer = requireView(R.id.button_layout_container) as LinearLayout
    val buttonMarginImage = requireView(R.id.button_margin_image) as TextViewPlus
    val buttonMarginTitle = requireView(R.id.button_margin_title) as TextView
    val emptyInfo = requireView(R.id.empty_info)
    requireView(R.id.item_add_margin_background) as ConstraintLayout
    val itemAddMarginContainer = requireView(R.id.item_add_margin_container) as ConstraintLayout
    requireView(R.id.item_reduce_margin_background) as ConstraintLayout
    val itemReduceMarginContainer = requireView(R.id.item_reduce_margin_container) as ConstraintLayout
    requireView(R.id.main_conntainer) as ConstraintLayout
    val maxMarginLabel = requireView(R.id.max_margin_label) as TextView
    val maxMarginValue = requireView(R.id.max_margin_value) as TextView
    val maxPriceButton = requireView(R.id.max_price_button) as TextView
    val maxPriceContainer = requireView(R.id.max_price_container) as ConstraintLayout
    requireView(R.id.max_reducible_container) as ConstraintLayout
    val newLiquidationLabel = requireView(R.id.new_liquidation_label) as TextView
    requireView(R.id.new_liquidation_price_item) as ConstraintLayout
    val newLiquidationValue = requireView(R.id.new_liquidation_value) as TextView
    val reduceMarginInfo = requireView(R.id.reduce_margin_info) as TextViewPlus
    val reduceMarginRadioButton = requireView(R.id.reduce_margin_radio_button) as TextViewPlus
    val reduceMarginTitle = requireView(R.id.reduce_margin_title) as TextView
    requireView(R.id.toolbar) as ConstraintLayout
    val toolbarClose = requireView(R.id.toolbar_close) as TextViewPlus
    val toolbarTitle = requireView(R.id.toolbar_title) as TextView
    this.binding = ViewAdjustMarginBinding(rootLayout ,
      addMarginRadioButton ,
      addMarginTitle ,
      amountContainer ,
      amountCurrencyLabel ,
      amountEditText ,
      amountLabel ,
      autoTopUpDivider ,
      autoTopUpInfoIcon ,
      autoTopUpSection ,
      autoTopUpSubtitle ,
      autoTopUpSwitch ,
      autoTopUpTitle ,
      rootLayout ,
      buttonContainer ,
      buttonLayoutContainer ,
      buttonMarginImage ,
      buttonMarginTitle ,
      emptyInfo ,
      itemAddMarginContainer ,
      itemReduceMarginContainer ,
      maxMarginLabel ,
      maxMarginValue ,
      maxPriceButton ,
      maxPriceContainer ,
      newLiquidationLabel ,
      newLiquidationValue ,
      reduceMarginInfo ,
      reduceMarginRadioButton ,
      reduceMarginTitle ,
      toolbarClose ,
      toolbarTitle
    )
    addView(rootLayout)
    onOverlayChanged()
    with(CurrencyFormatter) { binding.cardTwo.setEmptyTouchListener() }
    this.binding.extraValue.setOnTouchListener(PressScaleTouchListener())
    with(CurrencyFormatter) { binding.totalRow.setEmptyTouchListener() }
    this.binding.priceText.setOnTouchListener(PressScaleTouchListener())
    // Runs before the position lookup. With position still null, the mode's wallet or
    // reducible-margin step does nothing here, and setPosition on the next line repeats that step
    // once a position exists.
    setAdjustMarginType(this._adjustMarginType)
    setPosition(ServiceLocator.getInstance().futuresPositionsAssistant.findPosition(this.positionId))
    // The input filter is set only when a position is found, since its decimal limit comes from
    // the position's quote margin precision; a precision of 2 builds DecimalInputFilter(2).
    this.position?.let { currentPosition ->
      setupAutoTopUpSection(currentPosition)

      val precision: Int = currentPosition.exchangeInfo.quoteMarginCurrencyConfig.precision
      this.binding.searchInput.filters = arrayOf<InputFilter>(DecimalInputFilter(precision))
    }
  // Each click target gets its own MarginClickListener with a distinct integer argument; priceText
  // gets the same class with 0 in setupAutoTopUpSection.
  binding.listContainer.setOnClickListener(MarginClickListener(this , 1))
  binding.extraValue.setOnClickListener(MarginClickListener(this , 2))
  binding.footerRow.setOnClickListener(MarginClickListener(this , 3))
  binding.footerCard.setOnClickListener(MarginClickListener(this , 4))
  binding.totalRow.setOnClickListener(MarginClickListener(this , 5))
  binding.extraText.setOnClickListener(MarginClickListener(this , 6))
    // Focuses the amount field and requests the soft keyboard with SHOW_IMPLICIT, a request the
    // system is free to decline.
    this.binding.searchInput.requestFocus()
    val inputMethodManager = getContext().getSystemService("input_method") as InputMethodManager
    inputMethodManager.showSoftInput(this.binding.searchInput , InputMethodManager.SHOW_IMPLICIT)
    // Position and wallet updates arrive through LocalBroadcastManager, so only broadcasts sent
    // inside this app process reach the receiver.
    val intentFilter: IntentFilter = IntentFilter("Futures_Open_Positions_Updated")
    getContext()?.let { context ->
      LocalBroadcastManager.getInstance(context).registerReceiver(this.brokerReceiver , intentFilter)
    }
    val intentFilter2: IntentFilter = IntentFilter("Wallets_Updated")
    getContext()?.let { context2 ->
      LocalBroadcastManager.getInstance(context2).registerReceiver(this.brokerReceiver , intentFilter2)
    }
  this.binding.searchInput.addTextChangedListener(DelegatingTextWatcher(this , 1))
  }

  /**
   * Applies mode styling by enum ordinal. Branch 0 loads the wallet and gives footerRow the
   * two-colour background call, and branch 1 computes the reducible margin and gives footerCard
   * that call. Any other ordinal only refreshes the label at the end. That label is refreshed last
   * because calculateNewLiquidationPrice takes the mode.
   */
  private fun setAdjustMarginType(type: AdjustMarginType) {
    this.marginMode = type
    val ordinal: Int = type.ordinal

    when (ordinal) {
      0 -> {
        loadWallet()
        val addMarginRow: View = this.binding.footerRow
        val context: Context = getContext()
        // Density scale times 2, multiplied before the integer division. For example, 480 dpi
        // gives 6, and 400 dpi gives 5.
        BackgroundStyler.applyBackgroundColors(addMarginRow , R.attr.main_bg_primary_alt , R.attr.main_brand_primary , context.resources.displayMetrics.densityDpi * 2 / 160 , -1)
        BackgroundStyler.applyBackgroundColor( this.binding.footerCard , R.attr.main_bg_primary_alt)
        this.binding.titleText.setText(R.string.icon_selected_circle)
        this.binding.titleText.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_brand_primary))
        this.binding.extraSubtitle.setText(R.string.icon_empty_circle)
        this.binding.extraSubtitle.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
        this.binding.subtitleText.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
        this.binding.extraLabel.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
        this.binding.footerText.setText(R.string.icon_plus_circle)
        this.binding.footerLabel.setText(R.string.add_margin)
        this.binding.amountText.setText(R.string.max_addable)
        // INVISIBLE keeps extraText's space in the layout while divider and priceRow are shown;
        // branch 1 hides those two with GONE, so they take no space.
        this.binding.extraText.visibility = View.INVISIBLE
        this.binding.divider.visibility = View.VISIBLE
        this.binding.priceRow.visibility = View.VISIBLE
      }
      1 -> {
        // Reduce mode needs a position to compute the reducible margin. Without one, that step is
        // skipped here and setPosition computes it once the position arrives.
        this.position?.let { reducedPosition ->
          setMaxReducibleMargin(reducedPosition.calculateReducibleMargin())
        }
        val reduceMarginRow: View = this.binding.footerCard
        val reduceContext: Context = getContext()
        BackgroundStyler.applyBackgroundColors(reduceMarginRow , R.attr.main_bg_primary_alt , R.attr.main_brand_primary , reduceContext.resources.displayMetrics.densityDpi * 2 / 160 , -1)
        BackgroundStyler.applyBackgroundColor( this.binding.footerRow , R.attr.main_bg_primary_alt)
        this.binding.extraSubtitle.setText(R.string.icon_selected_circle)
        this.binding.extraSubtitle.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_brand_primary))
        this.binding.titleText.setText(R.string.icon_empty_circle)
        this.binding.titleText.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
        this.binding.extraLabel.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
        this.binding.subtitleText.setTextColor( BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
        this.binding.footerText.setText(R.string.icon_minus_circle)
        this.binding.footerLabel.setText(R.string.reduce_margin)
        this.binding.amountText.setText(R.string.max_reducible)
        this.binding.extraText.visibility = View.VISIBLE
        this.binding.divider.visibility = View.GONE
        this.binding.priceRow.visibility = View.GONE
      }
    }
    updateNewLiquidationLabel()
  }

  private fun setAdjustedMargin(margin: BigDecimal) {
    this.adjustedMargin = margin
    // The liquidation label is recomputed only when a position is loaded.
    if (this.position == null) {
        return
    }
    updateNewLiquidationLabel()
  }

  /**
   * The value is stored even when it cannot be shown, so onMaxClicked can still use it. feeText is
   * written only when a position exists and the mode is REDUCE, so this method never overwrites
   * the wallet balance shown in ADD mode.
   */
  private fun setMaxReducibleMargin(margin: BigDecimal) {
    this.maxReducibleMargin = margin
    val currentPosition: FuturesPosition = this.position ?: return
    if (AdjustMarginType.REDUCE != this.marginMode) {
        return
    }
    // The formatted amount, with currency, fills the placeholder of the variable_amount template
    // through String.format.
    this.binding.feeText.setText( String.format(getContext().getString(R.string.variable_amount),
                      NumberFormatter.formatWithCurrency(margin,
                                        currentPosition.exchangeInfo.quoteCurrency,
                                        FormatStyle.SHORT , 0 , currentPosition.exchangeInfo.quoteMarginCurrencyConfig.precision)))
  }

  /**
   * The old autoTopUp is read before the field is replaced. The subtitle is refreshed only when
   * the old and new values differ, and null counts as different from false. Moving from no
   * position to one with autoTopUp false updates the subtitle, while null to null does not.
   */
  private fun setPosition(newPosition: FuturesPosition?) {
    val oldAutoTopUp: Boolean? = this.position?.autoTopUp
    this.position = newPosition
    if (oldAutoTopUp != newPosition?.autoTopUp) {
      updateSubtitle(newPosition?.autoTopUp ?: false)
    }
    newPosition?.let { currentPosition ->

      val labelText: TextView = binding.labelText
      // For a quote currency "abc" the tag reads "• ABC".
      val currencyTag = "•" + ' ' + currentPosition.exchangeInfo.quoteCurrency.uppercase()

      labelText.text = currencyTag

      updateNewLiquidationLabel()

      // The mode's limit is recomputed for the new position: the converted wallet balance for ADD,
      // the reducible margin for REDUCE.
      when (this.marginMode) {
        AdjustMarginType.ADD -> {
          loadWallet()
        }
        AdjustMarginType.REDUCE -> {
          setMaxReducibleMargin(currentPosition.calculateReducibleMargin())
        }
      }
    }
    // Also runs for a null position, which leaves the switch off.
    setupAutoTopUpSection(this.position)
  }

  /**
   * Needs a position because the conversion uses its exchange info. If no wallet is found under
   * "inr", setWallet is not called and addableMargin keeps its previous value.
   */
  fun loadWallet() {
    this.position ?: return

    ServiceLocator.getInstance().walletsAssistant.getWallet("inr")?.let { wallet ->

      setWallet(wallet)
    }
  }

  /**
   * Converts the wallet balance into the position's margin currency and passes the result on. Does
   * nothing if either the wallet or the position is null.
   */
  private fun setWallet(wallet: Wallet?) {
    wallet?.let { inrWallet ->
      position?.let { currentPosition ->
        val exchangeInfo: FuturesExchangeInfo = currentPosition.exchangeInfo

        val convertedBalance: BigDecimal? = convertToMarginCurrency(exchangeInfo.marginCurrency ,
          inrWallet.balance, exchangeInfo.quoteCurrency, "inr")
        setWalletBalance(convertedBalance)
      }
    }
  }

  /**
   * A null balance sets addableMargin to zero and leaves feeText untouched. A non-null balance
   * with no position returns before addableMargin is updated, but setWallet only calls here when a
   * position exists. In REDUCE mode the balance is stored, while feeText keeps the reducible
   * amount.
   */
  private fun setWalletBalance(balance: BigDecimal?) {
    this.walletBalance = balance
    if (balance != null) {
      val currentPosition: FuturesPosition = position ?: return

      val precision: Int = currentPosition.exchangeInfo.quoteMarginCurrencyConfig.precision
      if (AdjustMarginType.ADD == this.marginMode) {
        this.binding.feeText.setText((NumberFormatter.formatAmount(balance,
              currentPosition.exchangeInfo.quoteCurrency.uppercase(), FormatStyle.SHORT , 0 , precision)))
      }
    }
    this.addableMargin = balance ?: BigDecimal.ZERO
  }

  /**
   * Shows "-" when the entered margin is zero or below, when the computed price is negative, or
   * when formatting returns null; a price of exactly zero passes and is formatted. Decimal places
   * come from pricePrecision, while the currency label comes from the quote margin config. For
   * example, adjustedMargin 0 gives "-" without calling calculateNewLiquidationPrice. With no
   * position the label is left as it was.
   */
  fun updateNewLiquidationLabel() {
    val currentPosition: FuturesPosition = this.position ?: return

    val pricePrecision: Int = currentPosition.exchangeInfo.pricePrecision
    val doNotReset: Boolean = this.adjustedMargin.compareTo(BigDecimal.ZERO) <= 0
    if (doNotReset) {
        this.binding.extraTitle.setText("-")
        return
    }
    val liquidationPrice: BigDecimal = currentPosition.calculateNewLiquidationPrice(this.marginMode, this.adjustedMargin)
    if (liquidationPrice.compareTo(BigDecimal.ZERO) < 0) {
        this.binding.extraTitle.setText("-")
        return
    }
    val currencyType: String = currentPosition.exchangeInfo.quoteMarginCurrencyConfig.config.currencyType
    val formattedPrice: String? = NumberFormatter.formatAmount(liquidationPrice
      , currencyType
      , FormatStyle.SHORT
      , 0
      , pricePrecision)
    this.binding.extraTitle.setText(formattedPrice ?: "-")
  }

  /**
   * Hides the keyboard before notifying the listener; with a null listener only the keyboard is
   * hidden.
   */
  fun onCloseClicked() {
    hideKeyboard(getContext())
    listener?.closeClicked()
  }

  /**
   * Passes cardTwo and a one-element list holding listContainer to showOverlay with the brand
   * background colour, falling back to 0 when there is no context.
   */
  fun applyButtonHighlight() {
    val list = ArrayList<View>()
    list.add(this.binding.listContainer)
    val highlightedCard: ConstraintLayout = this.binding.cardTwo
    val themeColor: Int = getContext()?.let { context ->
      CommonUtils2.getThemeColor(context.getTheme() , ServiceLocator.getInstance().themeResId ,
        intArrayOf(R.attr.brand_bg_primary) , 0 , 0)
    } ?: 0
    showOverlay(highlightedCard , list , true , themeColor)
  }


  fun updateSubtitle(autoTopUpOn: Boolean) {
    this.binding.changeText.setText((
        if ( autoTopUpOn) R.string.adjust_margin_auto_top_up_on_subtitle else R.string.adjust_margin_auto_top_up_off_subtitle
                     ))
  }

  /**
   * The change listener is removed before setChecked and added again afterwards, so setting the
   * state in code does not reach AutoTopUpCheckListener. Without that order, every redraw would
   * fire the listener. A null position counts as off.
   */
  private fun setupAutoTopUpSection(position: FuturesPosition?) {

    val isOn = position?.autoTopUp == true

    updateSubtitle(  isOn)
    this.binding.toggleSwitch.setOnCheckedChangeListener(null)
    this.binding.toggleSwitch.setChecked(  isOn)
    this.binding.toggleSwitch.setOnCheckedChangeListener(AutoTopUpCheckListener(this , 2))
    // New listener instances are created on each call and replace the previous ones on the switch
    // and on priceText.
    this.binding.priceText.setOnClickListener(MarginClickListener(this , 0))
    val priceText: TextView = this.binding.priceText
    // Falls back to colour 0 when there is no context.
    val themeColor: Int = getContext()?.let { context ->
      CommonUtils2.getThemeColor(context.getTheme() ,
                     ServiceLocator.getInstance().themeResId , intArrayOf(R.attr.main_text_secondary) ,
                     0 ,
                     0)
    } ?: 0
    priceText.setTextColor(  themeColor)
  }

  /**
   * Override of the LoadingOverlayLayout hook; it sets text colours, text appearances and
   * backgrounds for the screen's labels and containers.
   */
  override fun onOverlayShow() {
    this.binding.extraHint.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
    this.binding.extraValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    this.binding.hintText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    this.binding.searchInput.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
    this.binding.totalText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_brand_primary))
    this.binding.amountText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    this.binding.feeText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
    this.binding.extraText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    this.binding.footerText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.success_text_onPrimary))
    this.binding.footerLabel.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.success_text_onPrimary))
    this.binding.labelText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_tertiary))
    this.binding.valueText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_primary))
    this.binding.changeText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    this.binding.priceText.setTextColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_text_secondary))
    BackgroundStyler.applyBackgroundColor( this.binding.cardOne , R.attr.main_bg_surface_alt)
    this.binding.divider.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext() , R.attr.main_bg_tertiary))
    this.binding.extraHint.setTextAppearance(R.style.heading_4_bold)
    this.binding.subtitleText.setTextAppearance(R.style.base_medium)
    this.binding.extraLabel.setTextAppearance(R.style.base_medium)
    this.binding.hintText.setTextAppearance(R.style.small_regular)
    this.binding.labelText.setTextAppearance(R.style.small_regular)
    this.binding.searchInput.setTextAppearance(R.style.large_medium)
    this.binding.totalText.setTextAppearance(R.style.base_bold)
    this.binding.amountText.setTextAppearance(R.style.small_regular)
    this.binding.feeText.setTextAppearance(R.style.small_regular)
    this.binding.footerLabel.setTextAppearance(R.style.large_bold)
    this.binding.valueText.setTextAppearance(R.style.base_semi_bold)
    this.binding.changeText.setTextAppearance(R.style.small_regular)
    // footerRow and footerCard both get the plain background here, whichever mode is selected.
    BackgroundStyler.applyBackgroundColor( this.binding.footerRow , R.attr.main_bg_primary_alt)
    BackgroundStyler.applyBackgroundColor( this.binding.footerCard , R.attr.main_bg_primary_alt)
    BackgroundStyler.applyBackgroundColor( this.binding.tabBar , R.attr.main_bg_primary_alt)
    BackgroundStyler.applyBackgroundColor( this.binding.listContainer , R.attr.main_brand_primary)
    BackgroundStyler.styleSwitch(this.binding.toggleSwitch)
  }

  /**
   * Override that fills the fixed labels from string resources. The max label is upper-cased with
   * Locale.ROOT, so the result does not depend on the device locale.
   */
  override fun onOverlayHide() {
    this.binding.extraHint.setText(R.string.adjust_margin)
    this.binding.subtitleText.setText(R.string.add_margin)
    this.binding.extraLabel.setText(R.string.reduce_margin)
    this.binding.hintText.setText(R.string.transaction_item_field_amount)
    val totalText: TextView = this.binding.totalText
    GeneralUtils.setUpperCaseText(getContext().getString(R.string.max) , Locale.ROOT ,
      totalText)
    this.binding.statusText.setText(R.string.new_liquidation_price)
    this.binding.valueText.setText(R.string.auto_margin_top_up)
  }

  /**
   * LocalBroadcastManager.unregisterReceiver drops every filter registered for that receiver,
   * which covers both actions registered in init.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    getContext()?.let { context ->
      LocalBroadcastManager.getInstance(context).unregisterReceiver(this.brokerReceiver)
    }
  }
}
