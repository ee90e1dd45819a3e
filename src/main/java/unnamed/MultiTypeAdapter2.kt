/*
 * A RecyclerView adapter whose whole behaviour is chosen by an integer mode fixed in the
 * constructor: 0 shows wallets, 2 shows received gifts grouped by state, 3 shows selectable
 * pending deposits, and 1 or any other value shows trade rows. The three untyped fields
 * primaryItems, items and listener hold different things per mode, and getItemCount,
 * getItemViewType, createHolder and onBindViewHolder each branch on mode and cast them to match,
 * so a new mode must be handled in all four. The wallet callbacks forward to an activity held by
 * the listener, and trade rows read the adapter's own list to choose their colours.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity

class MultiTypeAdapter2 : BaseRecyclerAdapter, WalletStatusListener, WalletListener {

    /**
     * Row data, cast per mode: the built wallet rows in mode 0, the trade list in trade modes
     * (starting empty), the activity in gift mode and the deposit items in mode 3.
     */
    @JvmField
    var primaryItems: Any? = null

    /**
     * Second data slot: the raw wallet list in mode 0, the currency code in trade modes, the
     * grouped gift rows in gift mode and the set of selected reference ids in mode 3.
     */
    @JvmField
    var items: Any? = null
    /**
     * Callback object, cast per use: WalletItemListener in the wallet callbacks,
     * ReceivedGiftOpener in gift mode. The no-argument constructor leaves it null.
     */
    @JvmField
    var listener: Any? = null
    /**
     * Read by every overridden list method; it decides how the three fields above are cast.
     */
    @JvmField
    val mode: Int

    /**
     * Wallet mode 0; both lists stay null until setWallets fills them, and getItemCount reports 0
     * meanwhile.
     */
    constructor() {
        mode = 0
    }

    /**
     * The mode is taken straight from selectedPair, so 1 selects the futures binding branch and
     * any value other than 0, 2 and 3 selects the exchange branch. The trade list starts empty and
     * the currency code goes into items.
     */
    constructor(currency: String?, selectedPair: Int) {
        mode = selectedPair
        primaryItems = ArrayList<Any>()
        items = currency
    }

    /**
     * Mode 3: rows come from wallet, and selectedIds is stored by reference, so the checked state
     * shown on bind follows later changes to that set.
     */
    constructor(wallet: ArrayList<Any>?, selectedIds: LinkedHashSet<Long?>, listener: SelectMultiplePendingDepositsActivity?) {
        mode = 3
        primaryItems = wallet
        items = selectedIds
        this.listener = listener
    }

    /**
     * Splits gifts into unopened and opened rows, each group in input order, and puts a header
     * before each non-empty group. Example: one unopened and two opened gifts give header,
     * unopened, header, opened, opened; an empty list gives no rows.
     */
    constructor(gifts: ReceivedGiftsActivity, gift: ArrayList<Gift>, listener: ReceivedGiftOpener?) {
        mode = MODE_GIFTS
        primaryItems = gifts
        items = emptyList<Any>()
        val unopenedItems = ArrayList<GiftState>()
        val openedItems = ArrayList<GiftItem>()
        val groupedItems = ArrayList<GiftListItem>()
        gift.forEach { 
            if (it.isUnopened()) {
                val unopened = GiftState()
                unopened.gift = it
                unopenedItems.add(unopened)
            } else {
                val opened = GiftItem()
                opened.gift = it
                openedItems.add(opened)
            }
        }
        // Unopened gifts come first, so their header and rows are added before the opened section.
        if (unopenedItems.isNotEmpty()) {
            val unopenedHeader = gifts.getString(R.string.unopened_gifts)
            val header = GiftHeader()
            header.title = unopenedHeader
            groupedItems.add(header)
            groupedItems.addAll(unopenedItems)
        }
        if (openedItems.isNotEmpty()) {
            val openedHeader = gifts.getString(R.string.opened_gifts)
            val header = GiftHeader()
            header.title = openedHeader
            groupedItems.add(header)
            groupedItems.addAll(openedItems)
        }
        items = groupedItems
        this.listener = listener
    }

    companion object {
        private const val MODE_GIFTS = 2
    }

    /**
     * Runs the status's action, if it has one, on the listener's activity. The listener must be a
     * WalletItemListener or null; when null nothing happens.
     */
    override fun onStatusChanged(statusInfo: StatusInfo) {
        (listener as WalletItemListener?)?.let {
            val action = statusInfo.action
            if (action != null) {
                action.trigger(it.activity, null)
            }
        }
    }

    override fun onStarted() {

    }

    override fun onStopped() {

    }

    /**
     * Hides the soft keyboard, then opens the wallet for this wallet's currency type on the
     * listener's activity. A null listener skips both steps.
     */
    override fun onWalletUpdated(wallet: Wallet) {
        (listener as WalletItemListener?)?.let { listener ->
            listener.activity.hideSoftKeyboard()
            wallet?.let {
                OpenWalletAction(wallet.currencyConfig.currencyType).trigger(listener.activity, null)
            }
        }
    }

    /** A tapped wallet cell of the funds search opens that wallet, as onWalletUpdated does. */
    override fun onWalletClicked(wallet: Wallet?) {
        wallet?.let { onWalletUpdated(it) }
    }

    override fun onError() {

    }

    /**
     * Counts what each mode shows. In mode 0 the raw wallet list and the built rows have the same
     * size after setWallets, so counting either matches. In gift mode headers count too: three
     * opened gifts give 4.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (items as List<*>?)?.size ?: 0
            1 -> (primaryItems as ArrayList<*>).size
            MODE_GIFTS -> (items as List<*>).size
            3 -> (primaryItems as ArrayList<*>).size
            else -> (primaryItems as ArrayList<*>).size
        }
    }

    /**
     * Mode 0 asks each built row for its layout code, which createHolder maps to a cell. Gift mode
     * returns 1 for headers, 2 for unopened gifts and 3 for opened ones, matching the cases in
     * createHolder. Other modes use the base class type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            0 -> ((primaryItems as ArrayList<*>)[position] as LayoutConfig).getMode()
            MODE_GIFTS -> {
                when ((items as List<*>)[position] as GiftListItem) {
                    is GiftHeader -> 1
                    is GiftState -> 2
                    else -> 3
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Walks forward past trades priced like the one at index and compares it with the first
     * different price: true when that price is lower, or when no different price follows. Example:
     * prices 5, 5, 3 from index 0 give true; 5, 5, 7 give false. Recursion depth grows with the
     * run of equal prices.
     */
    fun isPriceOrderedFrom(index: Int): Boolean {
        if (index >= (primaryItems as ArrayList<*>).size - 1) {
            return true
        }
        val current = (primaryItems as ArrayList<Trade>)[index]
        val next = (primaryItems as ArrayList<Trade>)[index + 1]
        return if (next.price == current.price) {
            isPriceOrderedFrom(index + 1)
        } else {
            current.price > next.price
        }
    }

    /**
     * Same walk as isPriceOrderedFrom; the exchange trade rows call this one and the futures rows
     * call the other. The last row, or an empty list, gives true.
     */
    fun isPriceDescendingFrom(index: Int): Boolean {
        if (index >= (primaryItems as ArrayList<*>).size - 1)
            return true

        val current = (primaryItems as ArrayList<Trade>)[index]
        val next = (primaryItems as ArrayList<Trade>)[index + 1]
        return if (next.price == current.price) {
            isPriceDescendingFrom(index + 1)
        } else {
            current.price > next.price
        }
    }

    /**
     * Replaces the data: items keeps the raw list and primaryItems gets one built row per wallet,
     * flagged first and last by position. Example: with three wallets only index 0 is first and
     * only index 2 is last; a single wallet is both.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setWallets(wallets: List<Wallet>) {
        items = wallets
        val list: MutableList<Any> = ArrayList()
        primaryItems = list
        wallets.forEachIndexed { index, wallet ->
            if (wallet.currencyConfig.isSpecialToken == true) {
                if (wallet.currencyConfig.useRecoveryTokenCell == true) {
                    list.add(RecoveryTokenWalletItem(wallet, index == 0, index == wallets.size - 1))
                } else {
                    list.add(WalletItem(wallet, index == 0, index == wallets.size - 1))
                }
            } else {
                list.add(WalletItem(wallet, index == 0, index == wallets.size - 1))
            }
        }
        // Every row's first and last flags may change, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * createHolder returns null only after reporting a missing child view, and the !! then throws
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)!!

    /**
     * Mode 1 and unknown modes share the trade row layout and StatusViewHolder.
     */
    private fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        when(mode) {
            0 -> {

                // View type 7 gets the recovery token cell. 4 and any other value get the
                // standard wallet cell.
                val binding = when (viewType) {
                    4 -> {
                        val binding = WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        WalletViewHolder(binding, this as WalletListener)
                    }
                    7 -> {
                        val binding = WalletRecoveryTokenBinding.inflate(LayoutInflater.from(parent.context), parent)
                        CurrencyBalanceViewHolder(binding, this)
                    }
                    else -> {
                        val binding = WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        WalletViewHolder(binding, this as WalletListener)
                    }
                }
                return binding
            }
            1 -> return StatusViewHolder(this, TradeRowBinding.inflate(LayoutInflater.from(parent.context), parent))
            MODE_GIFTS -> {
                // Gift holders all receive the listener as a ReceivedGiftOpener, which may be
                // null.
                val listener = this.listener as ReceivedGiftOpener?
                return when (viewType) {
                    // The header binding is built by hand from the inflated layout; if item_title
                    // is absent, its resource name is reported and null is returned.
                    1 -> {
                        val view = ViewUtils.inflate(parent, R.layout.list_item_received_gifts_header, parent, false)
                        val layout = view as ConstraintLayout
                        val title = ViewFinder.findChildViewById(view, R.id.item_title) as TextView?
                        if (title != null) {
                            val binding = GiftHeaderBinding(layout, layout, title, 3)
                            GiftSectionViewHolder(binding, listener)
                        } else {
                            Failures.missingView(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_title)
                            )
                            null
                        }
                    }
                    // Unopened gifts use GiftSectionViewHolder over the item layout, while opened
                    // gifts and unknown types use GiftViewHolder.
                    2 -> {
                        val binding = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        GiftSectionViewHolder(binding, listener)
                    }
                    3 -> {
                        val binding = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        GiftViewHolder(binding, listener)
                    }
                    else -> {
                        val binding = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        GiftViewHolder(binding, listener)
                    }
                }
            }

            3 -> {
                val view = ViewUtils.inflate(
                    parent,
                    R.layout.list_item_travel_rule_pending_deposit_selectable,
                    parent,
                    false
                )
                // Tracks which child view was not found, for the error message
                var missingId = R.id.deposit_checkbox
                // Views are looked up in the order checkbox, icon, icon background, subtitle and
                // title, and missingId moves on before each lookup, so the error names the first
                // one absent. Example: a missing subtitle reports deposit_subtitle. The icon
                // background only has to exist and is not passed to the binding.
                val checkBox = ViewFinder.findChildViewById(view, R.id.deposit_checkbox) as CheckBox?
                if (checkBox != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.deposit_icon
                    val icon = ViewFinder.findChildViewById(view, R.id.deposit_icon) as ImageView?
                    if (icon != null) {
                        missingId = R.id.deposit_icon_bg
                        if ((ViewFinder.findChildViewById(view, R.id.deposit_icon_bg) as ConstraintLayout?) != null) {
                            missingId = R.id.deposit_subtitle
                            val subtitle = ViewFinder.findChildViewById(view, R.id.deposit_subtitle) as TextView?
                            if (subtitle != null) {
                                missingId = R.id.deposit_title
                                val title = ViewFinder.findChildViewById(view, R.id.deposit_title) as TextView?
                                if (title != null) {
                                    val binding = PendingDepositRowBinding(layout, checkBox, layout, icon, subtitle, title)
                                    return TravelRuleViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; the null result becomes an exception in
                // onCreateViewHolder.
                Failures.missingView(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                return null
            }
            else -> return StatusViewHolder(this, TradeRowBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

    }

    /**
     * Each branch casts holder to the type createHolder made for the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            // Binding is skipped when position is past the end of primaryItems or the row there is
            // null.
            0 -> (holder as FundsRefreshViewHolder).bind((primaryItems as ArrayList<LayoutConfig?>).getOrNull(position) ?: return)
            1 -> {
                val holder = holder as StatusViewHolder
                val trade = (primaryItems as ArrayList<Trade>)[position]
                // The currency code comes from the holder's adapter; with no code, or no futures
                // config for it, the row is left unbound.
                val currency = holder.adapter.items as String? ?: return
                val context = holder.itemView.context
                val futuresExchangeConfig =
                    ServiceLocator.getInstance().dynamicConfig.getFuturesExchangeConfig(currency) ?: return

                val textColor = resolveThemeColor(context, R.attr.colorTitle)
                val textSecondaryColor = resolveThemeColor(context, R.attr.colorLabel)
                val quantityPrecision = futuresExchangeConfig.quantityPrecision
                val pricePrecision = futuresExchangeConfig.pricePrecision

                trade.apply {
                    (holder.binding.primaryText as TextView).text =
                        NumberFormatter.formatDecimal(this.volume, 0, quantityPrecision)
                    holder.binding.primaryText.setTextColor(textColor)
                    (holder.binding.secondaryText as TextView).text = this.getDisplayDate()
                    holder.binding.secondaryText.setTextColor(textSecondaryColor)

                    // Buy style (up arrow, buy colours) when the next different price further down
                    // is lower or none follows; sell style (down arrow) when it is higher.
                    val priceAscending = holder.adapter.isPriceOrderedFrom(holder.bindingAdapterPosition)
                    val tradeColor: Int

                    if (priceAscending) {
                        (holder.binding.container as View).setBackgroundColor(resolveThemeColor(context, R.attr.buy))
                        (holder.binding.indicator as View).setBackgroundColor(resolveThemeColor(context, R.attr.buy_trades))
                        val icon = holder.binding.icon as TextViewPlus
                        val format = context.getString(R.string.variable_trade_change)
                        ViewUtils.setFormattedText(
                            arrayOf<Any?>(
                                context.getString(R.string.icon_arrow_up),
                                NumberFormatter.formatDecimal(this.price, pricePrecision, pricePrecision)
                            ), 2, format, icon
                        )
                        tradeColor = resolveThemeColor(context, R.attr.buy)
                        holder.binding.icon.setTextColor(tradeColor)
                    }
                    else {
                        (holder.binding.container as View).setBackgroundColor(resolveThemeColor(context, R.attr.sell))
                        (holder.binding.indicator as View).setBackgroundColor(resolveThemeColor(context, R.attr.sell_trades))
                        val icon = holder.binding.icon as TextViewPlus
                        val format = context.getString(R.string.variable_trade_change)
                        ViewUtils.setFormattedText(
                            arrayOf<Any?>(
                                context.getString(R.string.icon_arrow_down),
                                NumberFormatter.formatDecimal(this.price, pricePrecision, pricePrecision)
                            ), 2, format, icon
                        )
                        tradeColor = resolveThemeColor(context, R.attr.sell)
                        holder.binding.icon.setTextColor(tradeColor)
                    }
                    // Trades marked for animation first show all text in colorTextPrimary while
                    // the coloured container fades from opaque to transparent over 300 ms.
                    // TextColorAnimationListener gets the trade colour and both normal text
                    // colours.
                    if (this.isNeedsAnimation) {
                        holder.binding.primaryText.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.secondaryText.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.icon.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.container.visibility = View.VISIBLE
                        val animate = AlphaAnimation(1.0f, 0.0f)
                        animate.duration = 300
                        animate.setInterpolator(
                            holder.binding.container.context,
                            android.R.anim.decelerate_interpolator
                        )
                        animate.setAnimationListener(
                            TextColorAnimationListener(
                                holder,
                                tradeColor,
                                textColor,
                                textSecondaryColor,
                                0
                            )
                        )
                        holder.binding.container.startAnimation(animate)

                    } else {
                        // Without animation the coloured container stays hidden, so only the text
                        // colours set above show.
                        holder.binding.container.visibility = View.INVISIBLE
                    }
                    // The flag is cleared after binding, so rebinding the same trade does not
                    // animate again.
                    this.isNeedsAnimation = false
                    // The indicator's click listener is given the holder and this trade.
                    holder.binding.indicator.setOnClickListener(ActionClickListener5(1, holder, this))

                }
            }
            MODE_GIFTS -> {
                val holder = holder as BaseDragHolder
                // The holder's concrete class was chosen from this row's view type, so bind
                // receives the matching gift row.
                holder.bind((items as List<*>)[position] as GiftListItem)
            }

            3 -> {
                val holder = holder as TravelRuleViewHolder
                val item = (primaryItems as ArrayList<TravelRulePendingDepositItem>)[position]
                // The reference id is converted to Long because the selected set is checked with
                // Long values.
                val isSelected = (items as Set<*>).contains(item.deposit.referenceId.toLong())
                holder.deposit = item.deposit
                val context = (holder.binding.root as ConstraintLayout).context
                val currency = item.deposit.currency
                // Without a currency code, or without a config for it, the icon load is skipped.
                val currencyConfig: CurrencyConfig? = if (currency != null) {
                    ServiceLocator.getInstance().dynamicConfig.getCurrency(currency)
                } else {
                    null
                }
                if (currencyConfig != null) {
                    // Icons are tinted with the theme's main_text_secondary colour unless the
                    // currency skips tinting, in which case null is passed for no tint; a null
                    // context gives tint 0.
                    val tint: Int? = if (!currencyConfig.isSkipIconTint) {
                        if (context == null) {
                            0
                        } else {
                            ThemeColors.resolveColor(
                                context.theme,
                                ServiceLocator.getInstance().themeResId,
                                intArrayOf(R.attr.main_text_secondary),
                                0,
                                0
                            )
                        }
                    } else {
                        null
                    }
                    ImageLoader.loadImage(holder.binding.icon as ImageView, currencyConfig.getIconUrl(21), tint)
                }
                val title = holder.binding.primaryText as TextView
                val amount = item.deposit.amount
                // A null amount clears the title; otherwise the display scale passed to
                // formatAmount is derived from the amount itself.
                title.text = if (amount != null) {
                    NumberFormatter.formatAmount(amount, item.deposit.currency, FormatStyle.SHORT, 0, AmountFormatter.displayScale(amount))
                } else {
                    null
                }
                // The subtitle joins value and date with a bullet, or shows only the date when
                // there is no value. Example: value A and date B give "A • B".
                val primaryDetail = item.formattedValue
                (holder.binding.secondaryText as TextView).text =
                    (if (primaryDetail != null) "$primaryDetail \u2022 " else "") + item.formattedDate
                (holder.binding.indicator as CheckBox).isChecked = isSelected
                (holder.binding.container as ConstraintLayout).setOnClickListener(
                    RowClickListener(22, holder, holder.adapter)
                )
            }

            else -> {
                // Exchange trade rows: same flow as the futures branch, but formatting uses the
                // exchange pair config, with volume in the base currency and price in the quote
                // currency.
                val holder = holder as StatusViewHolder
                val trade = (primaryItems as ArrayList<Trade>)[position]
                val currency = holder.adapter.items as String? ?: return
                val context = holder.itemView.context
                // No currency code, or no exchange config for it, leaves the row unbound.
                val pairConfig = ServiceLocator.getInstance().dynamicConfig.getExchangeConfig(currency) ?: return

                val textColor = resolveThemeColor(context, R.attr.colorTitle)
                val textSecondaryColor = resolveThemeColor(context, R.attr.colorLabel)

                trade.apply {

                    val currencyPrecision = pairConfig.baseCurrency.precision
                    // The price precision is the base currency's precision for this particular
                    // quote currency.
                    val currencyQuotePrecision = pairConfig.baseCurrency.getQuotePrecision(pairConfig.quoteCurrency.currencyType)

                    (holder.binding.primaryText as TextView).text =
                        NumberFormatUtil.formatCurrency(
                            this.volume, 0, currencyPrecision, false, true, pairConfig.baseCurrency
                        )
                    holder.binding.primaryText.setTextColor(textColor)
                    (holder.binding.secondaryText as TextView).text = this.getDisplayDate()
                    holder.binding.secondaryText.setTextColor(textSecondaryColor)

                    // Same buy or sell choice as in the futures branch, here through
                    // isPriceDescendingFrom.
                    val priceAscending = holder.adapter.isPriceDescendingFrom(holder.bindingAdapterPosition)
                    val tradeColor: Int

                    if (priceAscending) {
                        (holder.binding.container as View).setBackgroundColor(resolveThemeColor(context, R.attr.buy))
                        (holder.binding.indicator as View).setBackgroundColor(resolveThemeColor(context, R.attr.buy_trades))
                        val icon = holder.binding.icon as TextViewPlus
                        val format = context.getString(R.string.variable_trade_change)
                        ViewUtils.setFormattedText(
                            arrayOf<Any?>(
                                context.getString(R.string.icon_arrow_up),
                                NumberFormatUtil.formatCurrency(this.price, currencyQuotePrecision, currencyQuotePrecision, false, true, pairConfig.quoteCurrency)
                            ), 2, format, icon
                        )
                        tradeColor = resolveThemeColor(context, R.attr.buy)
                        holder.binding.icon.setTextColor(tradeColor)
                    }
                    else {
                        (holder.binding.container as View).setBackgroundColor(resolveThemeColor(context, R.attr.sell))
                        (holder.binding.indicator as View).setBackgroundColor(resolveThemeColor(context, R.attr.sell_trades))
                        val icon = holder.binding.icon as TextViewPlus
                        val format = context.getString(R.string.variable_trade_change)
                        ViewUtils.setFormattedText(
                            arrayOf<Any?>(
                                context.getString(R.string.icon_arrow_down),
                                NumberFormatUtil.formatCurrency(this.price, currencyQuotePrecision, currencyQuotePrecision, false, true, pairConfig.quoteCurrency)
                            ), 2, format, icon
                        )
                        tradeColor = resolveThemeColor(context, R.attr.sell)
                        holder.binding.icon.setTextColor(tradeColor)
                    }
                    // Same flash as in the futures branch; only the last argument passed to the
                    // listener differs.
                    if (this.isNeedsAnimation) {
                        holder.binding.primaryText.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.secondaryText.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.icon.setTextColor(
                            resolveThemeColor(
                                context,
                                R.attr.colorTextPrimary
                            )
                        )
                        holder.binding.container.visibility = View.VISIBLE
                        val animate = AlphaAnimation(1.0f, 0.0f)
                        animate.duration = 300
                        animate.setInterpolator(
                            holder.binding.container.context,
                            android.R.anim.decelerate_interpolator
                        )
                        animate.setAnimationListener(
                            TextColorAnimationListener(
                                holder,
                                tradeColor,
                                textColor,
                                textSecondaryColor,
                                1
                            )
                        )
                        holder.binding.container.startAnimation(animate)

                    } else {
                        // Without animation the coloured container stays hidden.
                        holder.binding.container.visibility = View.INVISIBLE
                    }
                    // Cleared so later rebinds of this trade skip the flash.
                    this.isNeedsAnimation = false
                    holder.binding.indicator.setOnClickListener(ActionClickListener5(1, holder, this))

                }
            }
        }

    }
}
